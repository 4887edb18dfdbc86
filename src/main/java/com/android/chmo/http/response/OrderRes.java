/*
 * Response shape carrying one OrderInfo in data plus an orderpk string.
 */
package com.android.chmo.http.response;

import com.android.chmo.model.OrderInfo;

public class OrderRes extends Res {

    public OrderInfo data;

    public String orderpk;

}
