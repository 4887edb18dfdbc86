/*
 * Response shape adding a single img string to Res.
 */
package com.android.chmo.http.response;

public class PhotoRes extends Res {

    public String img;

}
