/*
 * Sends GET requests to the modelInfo endpoint to list model posts, list their comments, post a
 * comment and send a like. Each method builds a fresh RequestParams, sets an action key plus its
 * arguments, and returns the Cancelable from HttpApi.GET, with the result delivered to the
 * callback. sendComment and setGood read the current login user's pk, so they need a logged-in
 * user.
 */
package com.android.chmo.http.service;

import com.android.chmo.app.ChmoApplication;
import com.android.chmo.http.HttpApi;
import com.android.chmo.http.RequestCallback;
import com.android.chmo.model.LoginUser;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class FindService {
	
	private static RequestParams getRequestParams() {
		return new RequestParams("http://app.example/service/modelInfo");
	}
	
	public static Callback.Cancelable getFindList(final String modelPK , final int index, final RequestCallback callback) {
        RequestParams params = getRequestParams();
        params.addQueryStringParameter("action", "findmodel");
        // The argument named modelPK is sent under the MemberPk key; list requests page by index,
        // sent as a decimal string, with a fixed size of 10.
        params.addQueryStringParameter("MemberPk", modelPK);
        params.addQueryStringParameter("index", index+"");
        params.addQueryStringParameter("size", "10");
        return HttpApi.GET(params, callback);
            
    }
	public static Callback.Cancelable getCommentList(final String modelPK, final int index, final RequestCallback callback) {
        RequestParams params = getRequestParams();
        params.addQueryStringParameter("action", "findmodelprivatelimit");
        // Here the same kind of key is sent as privatePk, in lower camel case, while sendComment
        // uses PrivatePK; the server receives each spelling as written.
        params.addQueryStringParameter("privatePk", modelPK);
        params.addQueryStringParameter("index", index+"");
        params.addQueryStringParameter("size", "10");
        return HttpApi.GET(params, callback);
            
    }
	public static Callback.Cancelable sendComment(final String privatePK, final String comment, final RequestCallback callback) {
		LoginUser loginUser = ChmoApplication.getApp().getLoginUser();
        RequestParams params = getRequestParams();
        params.addQueryStringParameter("action", "doAddPrivateRecord");
        params.addQueryStringParameter("PrivatePK", privatePK);
        params.addQueryStringParameter("PK", loginUser.pk);
        // RecordInfoPK is always "0" here, so every comment goes out with the same fixed value for
        // that key.
        params.addQueryStringParameter("RecordInfoPK", "0");
        params.addQueryStringParameter("Intro", comment);
        return HttpApi.GET(params, callback);
        
    }
	public static Callback.Cancelable setGood(final String privatePK, final int type, final RequestCallback callback) {
		LoginUser loginUser = ChmoApplication.getApp().getLoginUser();
        RequestParams params = getRequestParams();
        params.addQueryStringParameter("action", "likes");
        params.addQueryStringParameter("privatePk", privatePK);
        params.addQueryStringParameter("memberPk", loginUser.pk);
        // type is sent as its decimal string, e.g. 1 becomes "1"; any int is passed through
        // unchecked.
        params.addQueryStringParameter("type", type+"");
        return HttpApi.GET(params, callback);
            
    }

}
