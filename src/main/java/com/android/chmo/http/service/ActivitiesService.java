/*
 * Builds and sends GET requests for activity lists, banners, top activities, enrolment and sign-up
 * lists. Each public method starts from a fresh RequestParams from getRequestParams, so parameters
 * from one request never carry into the next. It then adds an "action" key that selects the
 * operation, plus that call's own arguments. It hands the params to HttpApi.GET and returns its
 * Cancelable so the caller can abort, and results reach the supplied RequestCallback. Methods that
 * read the logged-in user dereference it, so a user must be set on ChmoApplication first.
 */
package com.android.chmo.http.service;

import com.android.chmo.app.ChmoApplication;
import com.android.chmo.http.HttpApi;
import com.android.chmo.http.RequestCallback;
import com.android.chmo.model.ActivitiesInfo;
import com.android.chmo.model.LoginUser;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class ActivitiesService {
    private static RequestParams getRequestParams() {
        return new RequestParams("http://app.example/service/activity");
    }
    
    public static Callback.Cancelable getActivityList(final int index,final RequestCallback callback) {	    
	    // The current login user's pk is sent as memberpk; the user must be non-null, or this
	    // throws before any request is built.
	    LoginUser loginuser = ChmoApplication.getApp().getLoginUser();

        RequestParams params = getRequestParams();
	    params.addQueryStringParameter("action", "dogetpartty");
	    params.addQueryStringParameter("memberpk", loginuser.pk);
	    // The page number goes out as a decimal string via concatenation, e.g. index 2 becomes
	    // "2"; page size is always 10 here.
	    params.addQueryStringParameter("index", index+"");
	    params.addQueryStringParameter("size", "10");
	    return HttpApi.GET(params, callback);
    }
    
    /**
     * Enrols the current user in the given activity. people, tel, count and amount are forwarded
     * as strings without any checking, and activitiesInfo must be non-null since its pk is read.
     */
    public static Callback.Cancelable signIn(final ActivitiesInfo activitiesInfo, final String people,
    		final String tel, final String count, final String amount, final RequestCallback callback) {	    
	    LoginUser loginuser = ChmoApplication.getApp().getLoginUser();

        RequestParams params = getRequestParams();
	    params.addQueryStringParameter("action", "doEnroll");
	    params.addQueryStringParameter("PK", loginuser.pk);
	    params.addQueryStringParameter("ParttyPK", activitiesInfo.pk);
	    params.addQueryStringParameter("people", people);
	    params.addQueryStringParameter("Tel", tel);
	    params.addQueryStringParameter("pCount", count);//报名人数
	    params.addQueryStringParameter("Fee", amount);//报名费用
	    return HttpApi.GET(params, callback);
    }
    
    public static Callback.Cancelable getMyActivities(final int index, final RequestCallback callback) {	    
	    LoginUser loginuser = ChmoApplication.getApp().getLoginUser();

        RequestParams params = getRequestParams();
	    params.addQueryStringParameter("action", "doqrypartty");
	    // The same user pk that getActivityList sends as memberpk goes out here under the key PK;
	    // keys are sent exactly as spelled, case included.
	    params.addQueryStringParameter("PK", loginuser.pk);
	    params.addQueryStringParameter("index", index+"");
	    params.addQueryStringParameter("size", "10");
	    return HttpApi.GET(params, callback);
    }
    
    public static Callback.Cancelable getBanner(final RequestCallback callback) {	    
        ChmoApplication.getApp().getLoginUser();
        RequestParams params = getRequestParams();
        params.addQueryStringParameter("action", "doGetBanner");
	    return HttpApi.GET(params, callback);
    }
    
    public static Callback.Cancelable getTopActivities(final RequestCallback callback) {	    
        RequestParams params = getRequestParams();
	    params.addQueryStringParameter("action", "dogettoppartty");
	    return HttpApi.GET(params, callback);
    }
    
    /**
     * Unlike the other list calls, paging here uses page rather than index, and the caller chooses
     * size, e.g. page 1 and size 20 send "1" and "20". No login user is read.
     */
    public static Callback.Cancelable signList(final String partyPK, int page, int size, final RequestCallback callback) {	    
        RequestParams params = getRequestParams();
	    params.addQueryStringParameter("action", "signlist");
	    params.addQueryStringParameter("pk", partyPK);
	    params.addQueryStringParameter("page", page+"");
	    params.addQueryStringParameter("size", size+"");
	    return HttpApi.GET(params, callback);
    }
}
