/*
 * Runs a two-step password reset. The phone panel takes a phone number and a verification code;
 * once the code matches, the password panel takes the new password twice and sends it to the
 * server. getCode makes a random code locally, records it with the phone number and asks the
 * server to send it, starting a countdown on the button after success. next compares the typed
 * code and phone with those stored values before swapping panels. submit validates the passwords
 * and calls resetPwd.
 */
package com.android.chmo.ui.activity.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.chmo.R;
import com.android.chmo.app.ChmoApplication;
import com.android.chmo.app.SpManager;
import com.android.chmo.base.BaseActivity;
import com.android.chmo.http.RequestCallback;
import com.android.chmo.http.response.Res;
import com.android.chmo.http.service.UserService;
import com.android.chmo.utils.CodeUtils;
import com.android.chmo.utils.CommonUtils;
import com.android.chmo.utils.VerifyCodeCounter;
import com.google.gson.Gson;

public class ForgetPwdActivity extends BaseActivity {

    @BindView(R.id.phone_content)
    View phoneContent;
    @BindView(R.id.pwd_content)
    View pwdContent;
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

    /**
     * Starts from the code kept on the application object; getCode replaces it and stores it back
     * there once sending succeeds.
     */
    private String code = ChmoApplication.getApp().getCode();
    // The phone the code was sent to; the code resets only that phone's password.
    private String codePhone;
    private VerifyCodeCounter codeCounter;

    @Override
    protected int getContentResId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void initView() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The counter only exists after a successful send, hence the null check.
        if (codeCounter != null) {
            codeCounter.cancel();
        }
    }

    @OnClick(R.id.getCode)
    public void getCode() {
        String phone = phoneEdit.getText().toString();
        if(TextUtils.isEmpty(phone)){
            showToast("请输入手机号");
            return;
        }
        if (!CommonUtils.isPhone(phone)) {
            showToast("手机号不正确");
            return;
        }
        // The code and phone are recorded before the request goes out, so next compares against
        // this pair even if sending then fails.
        code = CodeUtils.randomCode();
        codePhone = phone;
        String sign = CodeUtils.getCodeStr(1, code);
        showLoading();
        UserService.getCode(phone, sign, new RequestCallback() {
            @Override
            public void onSuccess(String res) {
                hideLoading();
                ChmoApplication.getApp().setCode(code);
                // Kept in a field so onDestroy can cancel it if the screen closes mid-countdown.
                codeCounter = new VerifyCodeCounter(60000, 1000, getCodeBtn);
                codeCounter.start();
            }

            @Override
            public void onFailure(String err) {
                hideLoading();
                showToast("获取验证码失败");
            }
        });
    }

    @OnClick(R.id.next)
    public void next() {
        String phone = phoneEdit.getText().toString();
        String codeS = codeEdit.getText().toString();
        if(TextUtils.isEmpty(phone)){
            showToast("请输入手机号");
            return;
        }
        if (!CommonUtils.isPhone(phone)) {
            showToast("手机号不正确");
            return;
        }
        if(TextUtils.isEmpty(codeS)){
            showToast("请输入验证码");
            return;
        }
        // Both must match, so a correct code typed with a different phone than the one it was
        // requested for is rejected. Before any getCode call codePhone is null, and
        // phone.equals(null) is always false.
        if(!codeS.equals(code) || !phone.equals(codePhone)){
            showToast("验证码不正确");
            return;
        }
        phoneContent.setVisibility(View.GONE);
        pwdContent.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.submit)
    public void submit() {
        String phone = phoneEdit.getText().toString();
        String pwd = passwordEdit.getText().toString();
        String confirmPwd = confirmPwdEdit.getText().toString();
        String codeS = codeEdit.getText().toString();
        if(TextUtils.isEmpty(pwd)){
            showToast("请输入密码");
            return;
        }
        // Length is counted in chars: "abc12" (5) is rejected and "abc123" (6) passes.
        if (pwd.length() < 6) {
            showToast("密码长度不少于6位");
            return;
        }
        if(!pwd.equals(confirmPwd)){
            showToast("确认密码不一致");
            return;
        }
        showLoading();
        UserService.resetPwd(phone, pwd, new RequestCallback() {
            @Override
            public void onSuccess(String res) {
                hideLoading();
                Gson gson = new Gson();
                Res result = gson.fromJson(res, Res.class);
                // Only a msg of "fail" counts as failure, and the server's value text is shown
                // when present; any other msg is treated as success.
                if (result.msg.equals("fail")) {
                    showToast(TextUtils.isEmpty(result.value) ? "重置失败" : result.value);
                } else {
                    showToast("重置成功");
                    // The phone is saved under LoginPhone and LoginPwd is overwritten with an
                    // empty string, so the stored login keeps the number but no password.
                    SpManager.getInstance().setString("LoginPhone", phone);
                    SpManager.getInstance().setString("LoginPwd", "");
                    finish();
                }
            }

            @Override
            public void onFailure(String err) {
                hideLoading();
                showToast("重置失败");
            }
        });
    }

    @OnClick(R.id.container)
    public void containerClick(){
        CommonUtils.closeKeybord(phoneEdit, this);
    }
}
