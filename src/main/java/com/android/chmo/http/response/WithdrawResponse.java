/*
 * Response type that only exposes the msg field it inherits from Res.
 */
package com.android.chmo.http.response;

public class WithdrawResponse extends Res {

    public String getMsg() {
        return msg;
    }

}
