/*
 * Response shape whose data field holds a list of BrokerInfo entries.
 */
package com.android.chmo.http.response;

import com.android.chmo.model.BrokerInfo;

import java.util.List;

public class BrokerListRes extends Res {

    public List<BrokerInfo> data;

}
