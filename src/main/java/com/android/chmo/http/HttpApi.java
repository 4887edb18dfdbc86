/*
 * Wraps xUtils HTTP calls for the app's API: it builds request parameters against a base address,
 * sends GET or POST with retries disabled, and turns the library's callbacks into RequestCallback
 * calls. The response body is held until onFinished and passed on only when no error occurred,
 * while an error reports a fixed message at once.
 */
package com.android.chmo.http;

import android.text.TextUtils;
import android.util.Log;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HttpApi {

    private static final String TAG_G = HttpApi.class.getSimpleName();

    public static final String BASE_URL = "http://api.example/thmodel/";

    public static String getImgUrl(String imgurl) {
        // Absolute addresses and empty values are returned as they are; a relative path such as
        // a/b.jpg is appended to BASE_URL.
        if (TextUtils.isEmpty(imgurl) || imgurl.startsWith("http://") || imgurl.startsWith("https://")) {
            return imgurl;
        } else {
            return BASE_URL + imgurl;
        }
    }

    public static RequestParams getRequestParams() {
        return new RequestParams(BASE_URL);
    }

    public static Callback.Cancelable POST(RequestParams params, RequestCallback callback) {
        return request(HttpMethod.POST, params, callback);
    }

    public static Callback.Cancelable GET(RequestParams params, RequestCallback callback) {
        return request(HttpMethod.GET, params, callback);
    }

    private static Callback.Cancelable request(HttpMethod method, RequestParams params, final RequestCallback callback) {
        // 请求失败时不重新请求
        params.setMaxRetryCount(0);
        return x.http().request(method, params, new Callback.CommonCallback<String>() {

            String result = null;
            boolean isError = false;

            @Override
            public void onSuccess(String result) {
                Log.i(TAG_G, "Success result : " + result);
                if (result != null) {
                    this.result = result;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG_G, "onError result : " + ex.toString());
                isError = true;
                if (callback != null) {
                    callback.onFailure("请求失败，请稍后重试");
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            // Success is delivered here, after the request settles; a null body or a cancellation
            // means the caller gets neither onSuccess nor onFailure.
            @Override
            public void onFinished() {
                if (!isError && result != null && callback != null) {
                    callback.onSuccess(result);
                }
            }

        });
    }

}
