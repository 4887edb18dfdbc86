/*
 * Wraps the user endpoint. Account actions such as login, code, register and reset send only their
 * own fields. Actions for the signed-in user start from getUserParams, which adds the current pk.
 * Every call is a GET with query parameters except updateHead, which posts a multipart file.
 * Results arrive through the caller's RequestCallback, and each call returns a Cancelable.
 */
package com.android.chmo.http.service;

import com.android.chmo.app.ChmoApplication;
import com.android.chmo.http.HttpApi;
import com.android.chmo.http.RequestCallback;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

import java.io.File;

public class UserService {
    /**
     * New params each time, so parameters never carry over between calls.
     */
    private static RequestParams getRequestParams() {
        return new RequestParams("http://app.example/service/user");
    }

    /**
     * Shared start for per-user actions: the action name plus the logged-in user's pk. The pk is
     * read when the request is built, so it follows whoever is logged in then, and a login user
     * must exist.
     */
    private static RequestParams getUserParams(String action) {
        RequestParams params = getRequestParams();
        params.addQueryStringParameter("action", action);
        params.addQueryStringParameter("pk", ChmoApplication.getApp().getLoginUser().pk);
        return params;
    }

    /** LoginRes: data is the user (with token) or null, desc the reason. */
    public static Callback.Cancelable login(final String phone, final String pwd, final RequestCallback callback) {
        // Phone and password go as query parameters; no pk is added because no user is known yet.
        RequestParams params = getRequestParams();
        params.addQueryStringParameter("action", "doLogin");
        params.addQueryStringParameter("phone", phone);
        params.addQueryStringParameter("pwd", pwd);
        return HttpApi.GET(params, callback);
    }

    /**
     * Asks the server to send a code to phone; smsText is passed through unchanged as the text
     * parameter.
     */
    public static Callback.Cancelable getCode(final String phone, final String smsText, final RequestCallback callback) {
        RequestParams params = getRequestParams();
        params.addQueryStringParameter("action", "doGetCode");
        params.addQueryStringParameter("phone", phone);
        params.addQueryStringParameter("text", smsText);
        return HttpApi.GET(params, callback);
    }

    /**
     * Sends nick, phone and pwd without a pk, since the account does not exist yet.
     */
    public static Callback.Cancelable register(final String nick, final String phone, final String pwd, final RequestCallback callback) {
        RequestParams params = getRequestParams();
        params.addQueryStringParameter("action", "doRegister");
        params.addQueryStringParameter("nick", nick);
        params.addQueryStringParameter("phone", phone);
        params.addQueryStringParameter("pwd", pwd);
        return HttpApi.GET(params, callback);
    }

    /**
     * The reset is keyed by phone alone, not by the logged-in pk.
     */
    public static Callback.Cancelable resetPwd(final String phone, final String pwd, final RequestCallback callback) {
        RequestParams params = getRequestParams();
        params.addQueryStringParameter("action", "doResetPwd");
        params.addQueryStringParameter("phone", phone);
        params.addQueryStringParameter("pwd", pwd);
        return HttpApi.GET(params, callback);
    }

    /** LoginRes: data is the logged-in user as the server has it now. */
    public static Callback.Cancelable getUser(final RequestCallback callback) {
        return HttpApi.GET(getUserParams("doGetUser"), callback);
    }

    /**
     * Sends the new name for the current pk only; the local LoginUser is not changed here.
     */
    public static Callback.Cancelable modifyName(final String name, final RequestCallback callback) {
        RequestParams params = getUserParams("doModifyName");
        params.addQueryStringParameter("name", name);
        return HttpApi.GET(params, callback);
    }

    /** Multipart upload of the image file; PhotoRes: img is the new avatar path. */
    public static Callback.Cancelable updateHead(final String localFilePath, final RequestCallback callback) {
        // Starts from HttpApi.getRequestParams() instead of this class's getRequestParams(), so
        // the target URL is whatever HttpApi supplies.
        RequestParams params = HttpApi.getRequestParams();
        params.addQueryStringParameter("action", "doUpdateHead");
        params.addQueryStringParameter("pk", ChmoApplication.getApp().getLoginUser().pk);
        // In multipart mode the file is sent as a form part labelled image/png whatever its real
        // format, while action and pk stay in the query string.
        params.setMultipart(true);
        params.addBodyParameter("file", new File(localFilePath), "image/png");
        return HttpApi.POST(params, callback);
    }

    /** CanChatResponse: canChat is true once the user has recharged. */
    public static Callback.Cancelable canChat(final RequestCallback callback) {
        return HttpApi.GET(getUserParams("canChat"), callback);
    }

    /**
     * modelPk names the model to shield; the pk added by getUserParams names the user.
     */
    public static Callback.Cancelable shieldModel(final String modelPk, final RequestCallback callback) {
        RequestParams params = getUserParams("shieldModel");
        params.addQueryStringParameter("modelpk", modelPk);
        return HttpApi.GET(params, callback);
    }

    /**
     * text carries the user's report reason next to the model's pk.
     */
    public static Callback.Cancelable reportModel(final String modelPk, final String text, final RequestCallback callback) {
        RequestParams params = getUserParams("reportModel");
        params.addQueryStringParameter("modelpk", modelPk);
        params.addQueryStringParameter("text", text);
        return HttpApi.GET(params, callback);
    }

    /** {"data":{"android":{"version","desc","force","url"}}} */
    public static Callback.Cancelable checkUpdate(final RequestCallback callback) {
        // No pk is added, so this call works without a logged-in user.
        RequestParams params = getRequestParams();
        params.addQueryStringParameter("action", "checkUpdate");
        return HttpApi.GET(params, callback);
    }

    /** MyWalletResponse: msg, allcoin (balance), data {data: [WalletRecord coin, atype, adate], count} for that month, 10 a page. */
    public static Callback.Cancelable myWallet(final int year, final int month, final int page, final RequestCallback callback) {
        // Year and month choose the records, and page with the fixed size of 10 chooses the slice;
        // each number is sent as plain decimal text.
        RequestParams params = getUserParams("myWallet");
        params.addQueryStringParameter("year", year + "");
        params.addQueryStringParameter("month", month + "");
        params.addQueryStringParameter("page", page + "");
        params.addQueryStringParameter("size", "10");
        return HttpApi.GET(params, callback);
    }
}
