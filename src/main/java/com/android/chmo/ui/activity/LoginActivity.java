/*
 * Signs a user in with phone and password. Input is checked locally, then UserService.login runs
 * behind a loading indicator; a response with data is saved as the LoginUser before the IM session
 * starts and MainActivity opens. Every resume refills both fields from SpManager, which after a
 * successful login holds the phone and an empty password. Location permissions are requested once
 * the view is set up, and MPermission routes the result to the annotated granted or denied method
 * for request code 20.
 */
package com.android.chmo.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.chmo.R;
import com.android.chmo.app.SpManager;
import com.android.chmo.base.BaseActivity;
import com.android.chmo.http.RequestCallback;
import com.android.chmo.http.response.LoginRes;
import com.android.chmo.http.service.UserService;
import com.android.chmo.im.IMManager;
import com.android.chmo.model.LoginUser;
import com.android.chmo.ui.activity.me.ForgetPwdActivity;
import com.android.chmo.utils.CommonUtils;
import com.android.chmo.utils.LoginUtils;
import com.google.gson.Gson;
import com.netease.nim.uikit.support.permission.MPermission;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionDenied;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionGranted;

/**
 * 登录页面
 */

public class LoginActivity extends BaseActivity {

    private static final int REQUEST_LOCATION_CODE = 20;

    @BindView(R.id.phone)
    EditText phoneEdit;

    @BindView(R.id.password)
    EditText passwordEdit;

    @Override
    protected int getContentResId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        checkLocationPermission();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from registration or password reset replaces
        // whatever was typed with the stored values.
        String phone = SpManager.getInstance().getString("LoginPhone");
        String pwd = SpManager.getInstance().getString("LoginPwd");
        phoneEdit.setText(phone);
        passwordEdit.setText(pwd);
    }

    @OnClick(R.id.login)
    public void login() {
        final String phone = phoneEdit.getText().toString();
        final String pwd = passwordEdit.getText().toString();
        // Checks run in order and stop at the first problem: empty phone, then phone format via
        // CommonUtils.isPhone, then empty password. A request is sent only when all three pass.
        if(TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
        } else if(!CommonUtils.isPhone(phone)) {
            showToast("手机号不正确");
        } else if(TextUtils.isEmpty(pwd)) {
            showToast("请输入密码");
        } else {
            showLoading("登录中...");
            UserService.login(phone, pwd, new RequestCallback() {
                @Override
                public void onSuccess(String resp) {
                    hideLoading();
                    LoginRes res = new Gson().fromJson(resp, LoginRes.class);
                    // Success is judged by whether data is present, not by which callback ran. A
                    // response without data shows desc, or a generic failure text when desc is
                    // empty.
                    if(res.data != null) {
                        LoginUser loginUser = new LoginUser();
                        loginUser.setUser(res.data);
                        LoginUtils.saveLoginUser(loginUser);

                        // Only the phone is remembered. The stored password is cleared, so
                        // onResume leaves the password field empty next time.
                        SpManager.getInstance().setString("LoginPhone", phone);
                        SpManager.getInstance().setString("LoginPwd", "");

                        IMManager.login();

                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        // Clears any activities above an existing MainActivity in the task, and
                        // finish removes the login screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    } else {
                        showToast(TextUtils.isEmpty(res.desc) ? "登录失败" : res.desc);
                    }
                }

                @Override
                public void onFailure(String response) {
                    hideLoading();
                    showToast("登录失败");
                }
            });
        }
    }

    @OnClick(R.id.forgetPwd)
    public void forgetPwd() {
        openPage(ForgetPwdActivity.class);
    }

    @OnClick(R.id.go_register)
    public void goRegister() {
        openPage(RegisterActivity.class);
    }

    @OnClick(R.id.container)
    public void containerClick(){
        CommonUtils.closeKeybord(phoneEdit, this);
    }


    private void checkLocationPermission() {
        // 申请定位权限
        String[] permissions = new String[] {
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS"};
        MPermission.with(this).setRequestCode(REQUEST_LOCATION_CODE)
                .permissions(permissions)
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @OnMPermissionGranted(REQUEST_LOCATION_CODE)
    public void locationPermissionSuccess() {

    }

    @OnMPermissionDenied(REQUEST_LOCATION_CODE)
    public void locationPermissionFailed() {
        showToast("定位所需权限未授权");
    }
}
