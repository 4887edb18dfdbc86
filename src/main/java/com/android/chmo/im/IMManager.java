/*
 * Keeps the IM session in step with the app's login. login signs in with the stored IM
 * credentials. On success it sets the account on the UI kit and the audio/video kit, then pushes
 * the user's nickname and avatar. logout signs out and then clears both kits' accounts. login and
 * updateUser do nothing unless ChmoApplication reports a logged-in user.
 */
package com.android.chmo.im;

import android.util.Log;

import com.android.chmo.app.ChmoApplication;
import com.android.chmo.http.HttpApi;
import com.android.chmo.model.LoginUser;
import com.android.chmo.utils.LoginUtils;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.util.HashMap;
import java.util.Map;

/**
 * IM账号管理：登录、退出、同步昵称头像
 */
public class IMManager {

    private static final String TAG = "IMManager";

    /**
     * 用已保存的用户登录IM，成功后设置UIKit和音视频账号
     */
    public static void login() {
        // Returns early when nobody is logged in, so imLoginInfo() is read only for a logged-in
        // user.
        if (!ChmoApplication.isLogin()) return;
        LoginInfo info = ChmoApplication.getApp().imLoginInfo();
        NIMClient.getService(AuthService.class).login(info).setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                // Runs only after the SDK accepts the login, so the kits and the profile update
                // get a signed-in account.
                NimUIKit.setAccount(param.getAccount());
                AVChatKit.setAccount(param.getAccount());
                updateUser();
            }

            @Override
            public void onFailed(int code) {
                // Failures and exceptions are only logged; no retry is made here.
                Log.e(TAG, "im login failed: " + code);
            }

            @Override
            public void onException(Throwable exception) {
                Log.e(TAG, "im login error", exception);
            }
        });
    }

    public static void logout() {
        NIMClient.getService(AuthService.class).logout();
        NimUIKit.setAccount(null);
        AVChatKit.setAccount(null);
    }

    /**
     * 把当前用户的昵称和头像同步到IM资料
     */
    public static void updateUser() {
        // Guarded like login, so LoginUtils.getLoginUser() is only read while a user is logged in.
        if (!ChmoApplication.isLogin()) return;
        LoginUser user = LoginUtils.getLoginUser();
        Map<UserInfoFieldEnum, Object> fields = new HashMap<>();
        fields.put(UserInfoFieldEnum.Name, user.getPet());
        // The avatar is sent as the full URL that HttpApi.getImgUrl builds from the stored photo
        // path.
        fields.put(UserInfoFieldEnum.AVATAR, HttpApi.getImgUrl(user.getHphoto()));
        NIMClient.getService(UserService.class).updateUserInfo(fields);
    }
}
