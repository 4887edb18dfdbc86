/*
 * Response shape adding modelpk, a billing-mode flag is_a and a price.
 */
package com.android.chmo.http.response;

public class VideoPriceRes extends Res {

    public String modelpk;

    public int is_a;//0代表包期 1代表时长

    public float vprice;//金额

}
