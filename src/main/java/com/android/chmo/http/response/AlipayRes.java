/*
 * Response shape adding data, outtradeno and paypk strings to Res.
 */
package com.android.chmo.http.response;

public class AlipayRes extends Res {

    public String data;

    public String outtradeno;

    public String paypk;

}
