package com.android.chmo.utils;

import android.text.TextUtils;

import com.android.chmo.app.ChmoApplication;
import com.android.chmo.app.SpManager;
import com.android.chmo.http.RequestCallback;
import com.android.chmo.http.response.LoginRes;
import com.android.chmo.http.service.UserService;
import com.android.chmo.model.LoginUser;
import com.google.gson.Gson;

/**
 * 登录用户的保存、读取、清除与刷新（SharedPreferences中的JSON）
 */
public class LoginUtils {

    private static final String KEY_USER = "LoginUser";

    /**
     * 已保存的用户；未登录时返回pk为"0"、余额为"0"的游客
     */
    public static LoginUser getLoginUser() {
        String json = SpManager.getInstance().getString(KEY_USER);
        LoginUser user = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                user = new Gson().fromJson(json, LoginUser.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (user == null || TextUtils.isEmpty(user.pk)) {
            user = new LoginUser();
            user.pk = "0";
            user.coin_a = "0";
        }
        return user;
    }

    public static void saveLoginUser(LoginUser user) {
        SpManager.getInstance().setString(KEY_USER, new Gson().toJson(user));
        ChmoApplication.getApp().setLoginUser(user);
    }

    public static void clearLoginUser() {
        SpManager.getInstance().setString(KEY_USER, null);
        ChmoApplication.getApp().setLoginUser(getLoginUser());
    }

    /**
     * 从服务器重新获取用户信息（如余额）并保存
     */
    public static void refreshUser() {
        if (!ChmoApplication.isLogin()) return;
        UserService.getUser(new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                LoginRes res = new Gson().fromJson(result, LoginRes.class);
                if (res != null && res.data != null) {
                    LoginUser user = new LoginUser();
                    user.setUser(res.data);
                    saveLoginUser(user);
                }
            }

            @Override
            public void onFailure(String errMsg) {
                // 刷新失败时保留已保存的用户
            }
        });
    }

}
