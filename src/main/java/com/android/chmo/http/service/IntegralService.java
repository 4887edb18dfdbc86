/*
 * Builds GET requests to the integral endpoint for the goods list, an exchange and the exchange
 * history, and passes each one to HttpApi.GET with the caller's callback. Every call starts from
 * fresh params and sets its own action. Exchange and history also send the logged-in user's pk, so
 * they need a user to be logged in. The Cancelable that comes back lets the caller cancel the
 * request.
 */
package com.android.chmo.http.service;

import com.android.chmo.app.ChmoApplication;
import com.android.chmo.http.HttpApi;
import com.android.chmo.http.RequestCallback;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class IntegralService {
    /**
     * New params on each call, so query parameters from one request never carry into another.
     */
    private static RequestParams getRequestParams() {
        return new RequestParams("http://app.example/service/integral");
    }

    /** MerchandiseRes: success, data [MerchandiseInfo pk, name, cover, pics, integral, stock, price, intro]. */
    public static Callback.Cancelable getAllMerchandises(final RequestCallback callback) {
        RequestParams params = getRequestParams();
        params.addQueryStringParameter("action", "doGetMerchandise");
        return HttpApi.GET(params, callback);
    }

    /** Takes count x integral points and count stock; {msg, success, value (reason on failure), integral (points left), data (ExchangeInfo)}. */
    public static Callback.Cancelable exchange(final String merchandisePk, final int count, final String linkman,
            final String phone, final String addr, final RequestCallback callback) {
        RequestParams params = getRequestParams();
        params.addQueryStringParameter("action", "doExchange");
        // The pk is read when the request is built, so getLoginUser() must already hold a user at
        // that moment.
        params.addQueryStringParameter("pk", ChmoApplication.getApp().getLoginUser().pk);
        params.addQueryStringParameter("merchandisepk", merchandisePk);
        // count is sent as decimal text; 3 becomes "3".
        params.addQueryStringParameter("count", count + "");
        params.addQueryStringParameter("linkman", linkman);
        params.addQueryStringParameter("phone", phone);
        params.addQueryStringParameter("addr", addr);
        return HttpApi.GET(params, callback);
    }

    /** Newest first, 10 a page from page 1; {msg, success, count, data [ExchangeInfo pk, merchandisePk, merchandiseName, cover, count, totalIntegral, time (ms), linkman, phone, addr, state]}. */
    public static Callback.Cancelable getExchangeHistory(final int page, final RequestCallback callback) {
        RequestParams params = getRequestParams();
        params.addQueryStringParameter("action", "doGetExchange");
        params.addQueryStringParameter("pk", ChmoApplication.getApp().getLoginUser().pk);
        params.addQueryStringParameter("page", page + "");
        // The page size is fixed here, so callers pass only the page number.
        params.addQueryStringParameter("size", "10");
        return HttpApi.GET(params, callback);
    }
}
