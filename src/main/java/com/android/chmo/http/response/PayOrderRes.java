/*
 * Response shape adding orderstate and desc strings to Res.
 */
package com.android.chmo.http.response;

public class PayOrderRes extends Res {

    public String orderstate;

    public String desc;

}
