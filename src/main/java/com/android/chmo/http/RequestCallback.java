/*
 * Receives either an error message or the raw response body string.
 */
package com.android.chmo.http;

public interface RequestCallback {

    void onFailure(String errMsg);

    void onSuccess(String result);

}
