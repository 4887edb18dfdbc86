/*
 * Sends GET requests to the pay endpoint to give coins as a red packet, withdraw a balance and
 * send a gift. Each method builds a fresh RequestParams, adds an action, the current user's pk and
 * its arguments, and returns HttpApi.GET's Cancelable, with the reply going to the callback. All
 * three read and dereference the login user, so one must be set before calling.
 */
package com.android.chmo.http.service;

import com.android.chmo.app.ChmoApplication;
import com.android.chmo.http.HttpApi;
import com.android.chmo.http.RequestCallback;
import com.android.chmo.model.LoginUser;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class PayService {
    private static RequestParams getRequestParams() {
        return new RequestParams("http://app.example/service/pay");
    }
    
    public static Callback.Cancelable sendRedPkg(final String modelPK, final String amount, final RequestCallback callback) {	    
	    LoginUser loginuser = ChmoApplication.getApp().getLoginUser();

        RequestParams params = getRequestParams();
	    params.addQueryStringParameter("action", "giveRed");
	    params.addQueryStringParameter("ModelPk", modelPK);
	    params.addQueryStringParameter("MemberPk", loginuser.pk);
	    // amount is sent as the caller's string, with no parsing or range check here.
	    params.addQueryStringParameter("coin", amount);
	    return HttpApi.GET(params, callback);
            
    }
    
    public static Callback.Cancelable withdraw(final String amount, final String name, final String account, final RequestCallback callback) {	    
	    LoginUser loginuser = ChmoApplication.getApp().getLoginUser();

        RequestParams params = getRequestParams();
	    params.addQueryStringParameter("action", "alipayoutcash");
	    params.addQueryStringParameter("memberpk", loginuser.pk);
	    // amount, name and account go out unchanged; this code does not validate them.
	    params.addQueryStringParameter("fee", amount);
	    params.addQueryStringParameter("name", name);
	    params.addQueryStringParameter("account", account);
	    return HttpApi.GET(params, callback);
            
    }

    public static Callback.Cancelable sendGift(final String modelPK, final String cover, final String amount, final String giftName, final RequestCallback callback) {	    
	    LoginUser loginuser = ChmoApplication.getApp().getLoginUser();

        RequestParams params = getRequestParams();
	    params.addQueryStringParameter("action", "sendgift");
	    params.addQueryStringParameter("memberpk", loginuser.pk);
	    // The cover argument is sent under the activitypk key.
	    params.addQueryStringParameter("activitypk", cover);
	    params.addQueryStringParameter("modelpk", modelPK);
	    params.addQueryStringParameter("coin", amount);
	    // giftName is forwarded as given, alongside the coin amount and the model key.
	    params.addQueryStringParameter("giftname", giftName);
	    return HttpApi.GET(params, callback);
            
    }
}
