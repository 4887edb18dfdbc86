/*
 * Response shape whose data field holds a list of OrderInfo entries.
 */
package com.android.chmo.http.response;

import com.android.chmo.model.OrderInfo;

import java.util.List;

public class OrderListRes extends Res {

    public List<OrderInfo> data;

}
