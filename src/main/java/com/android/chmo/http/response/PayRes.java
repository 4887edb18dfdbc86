/*
 * Response shape adding a single coin_a string to Res.
 */
package com.android.chmo.http.response;

public class PayRes extends Res {

    public String coin_a;

}
