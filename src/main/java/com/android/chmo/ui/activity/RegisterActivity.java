/*
 * Registers a new account with a nickname, phone and password after checking a verification code.
 * getCode makes a random code on the device, sends it to the entered phone through
 * UserService.getCode, and remembers both the code and the phone. register runs the form checks in
 * order, shows the first failure as a toast, and only then calls UserService.register. On success
 * it stores the phone and closes the screen. The protocol checkbox and the two protocol links are
 * handled here as well.
 */
package com.android.chmo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.chmo.R;
import com.android.chmo.app.ChmoApplication;
import com.android.chmo.app.SpManager;
import com.android.chmo.base.BaseActivity;
import com.android.chmo.http.RequestCallback;
import com.android.chmo.http.response.RegisterRes;
import com.android.chmo.http.service.UserService;
import com.android.chmo.utils.CodeUtils;
import com.android.chmo.utils.CommonUtils;
import com.android.chmo.utils.VerifyCodeCounter;
import com.google.gson.Gson;

public class RegisterActivity extends BaseActivity {


    @BindView(R.id.nickName)
    EditText nickNameEdit;
    @BindView(R.id.phone)
    EditText phoneEdit;
    @BindView(R.id.password)
    EditText passwordEdit;
    @BindView(R.id.confirm_password)
    EditText confirmPwdEdit;
    @BindView(R.id.code)
    EditText codeEdit;
    @BindView(R.id.getCode)
    TextView getCodeBtn;
    @BindView(R.id.checkbox)
    ImageView checkBox;

    private boolean protocolCheck = false;
    /**
     * Starts with the code kept by the application. register also needs codePhone, which stays
     * null until getCode runs on this screen, so a code works only after it has been requested
     * here.
     */
    private String code = ChmoApplication.getApp().getCode();
    // The phone the code was sent to; the code registers only that phone.
    private String codePhone;
    /**
     * Created only after a code is sent; onDestroy cancels it so it stops driving the button once
     * the screen is gone.
     */
    private VerifyCodeCounter codeCounter;


    @Override
    protected int getContentResId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (codeCounter != null) {
            codeCounter.cancel();
        }
    }

    @OnClick(R.id.getCode)
    public void getCode() {
        String phone = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        if (!CommonUtils.isPhone(phone)) {
            showToast("手机号不正确");
            return;
        }
        // The code and phone are replaced before the send is known to succeed, so after a failed
        // send any earlier code no longer matches.
        code = CodeUtils.randomCode();
        codePhone = phone;
        String msg = CodeUtils.getCodeStr(0, code);
        showLoading();
        UserService.getCode(phone, msg, new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                hideLoading();
                // Only a successful send stores the code in the application and starts the counter
                // on the get-code button.
                ChmoApplication.getApp().setCode(code);
                codeCounter = new VerifyCodeCounter(60000, 1000, getCodeBtn);
                codeCounter.start();
            }

            @Override
            public void onFailure(String response) {
                hideLoading();
                showToast("获取验证码失败");
            }
        });
    }

    @OnClick(R.id.register)
    public void register() {
        String nickName = nickNameEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        String confirmPwd = confirmPwdEdit.getText().toString();
        String mCode = codeEdit.getText().toString();
        if (TextUtils.isEmpty(nickName)) {
            showToast("请输入昵称");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        if (!CommonUtils.isPhone(phone)) {
            showToast("手机号不正确");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        // Checks length only: any six characters pass, for example "abcdef".
        if (password.length() < 6) {
            showToast("密码长度不少于6位");
            return;
        }
        if (!password.equals(confirmPwd)) {
            showToast("确认密码不一致");
            return;
        }
        if (TextUtils.isEmpty(mCode)) {
            showToast("请输入验证码");
            return;
        }
        // A matching code is not enough; the phone must be the one the code was sent to, so
        // editing the phone after requesting a code gets it rejected.
        if (!mCode.equals(code) || !phone.equals(codePhone)) {
            showToast("验证码不正确");
            return;
        }
        if (!protocolCheck) {
            showToast("请先阅读并同意“用户协议”和“隐私协议”");
            return;
        }
        showLoading();
        UserService.register(nickName, phone, password, new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                hideLoading();
                RegisterRes res = new Gson().fromJson(response, RegisterRes.class);
                // A response whose msg is "fail" shows the server's value text when it has one;
                // any other msg counts as success.
                if (res.msg.equals("fail")) {
                    showToast(TextUtils.isEmpty(res.value) ? "注册失败" : res.value);
                } else {
                    showToast("注册成功");
                    // Stores the new phone under LoginPhone and an empty LoginPwd before closing.
                    SpManager.getInstance().setString("LoginPhone", phone);
                    SpManager.getInstance().setString("LoginPwd", "");
                    finish();
                }
            }

            @Override
            public void onFailure(String response) {
                hideLoading();
                showToast("注册失败");
            }
        });
    }

    @OnClick(R.id.container)
    public void containerClick() {
        // Tapping the background hides the soft keyboard.
        CommonUtils.closeKeybord(phoneEdit, this);
    }

    @OnClick(R.id.protocol)
    public void checkProtocol() {
        // Each tap flips the flag and swaps the checkbox image to match; register refuses to
        // proceed until the flag is true.
        protocolCheck = !protocolCheck;
        checkBox.setImageResource(protocolCheck ? R.mipmap.checked : R.mipmap.check);
    }

    @OnClick(R.id.user_protocol)
    public void userProtocol() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", "用户协议");
        // Both protocol pages are local asset files, opened in WebViewActivity with a title and a
        // url extra.
        intent.putExtra("url", "file:///android_asset/user_protocol.html");
        openPage(intent);
    }

    @OnClick(R.id.privacy_protocol)
    public void privacyProtocol() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", "隐私协议");
        intent.putExtra("url", "file:///android_asset/privacy_protocol.html");
        openPage(intent);
    }
}
