/*
 * Lets the user report a model. It reads the model key from the launching intent and puts a submit
 * button in the top bar. On tap, it sends the typed reason through UserService.reportModel and
 * closes itself only when the server's reply has msg equal to "success".
 */
package com.android.chmo.ui.activity.model;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.android.chmo.R;
import com.android.chmo.base.BaseActivity;
import com.android.chmo.http.RequestCallback;
import com.android.chmo.http.response.Res;
import com.android.chmo.http.service.UserService;
import com.android.chmo.ui.view.TopBar;
import com.google.gson.Gson;

public class ModelReportActivity extends BaseActivity {
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.reason)
    EditText editText;

    /**
     * Comes from the "modelPk" intent extra and is passed unchanged to the report request; it is
     * null if the caller left the extra out.
     */
    private String modelPk;

    @Override
    protected int getContentResId() {
        return R.layout.activity_report;
    }

    @Override
    public void initView() {
        modelPk = getIntent().getStringExtra("modelPk");
        topBar.setRightBtn("提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit(){
        String msg = editText.getText().toString();
        // Empty input is rejected locally with a prompt, so no request is sent. Whitespace-only
        // text is not empty and still passes.
        if (TextUtils.isEmpty(msg)){
            showToast("请输入举报内容");
            return;
        }
        // The loading indicator shown here is hidden again in both the success and failure
        // callbacks.
        showLoading();
        UserService.reportModel(modelPk, msg, new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                hideLoading();
                Res res = new Gson().fromJson(response, Res.class);
                // Any other msg, including null, counts as failure and keeps the screen open, so
                // the user can edit the text and retry.
                if ("success".equals(res.msg)){
                    showToast("举报成功");
                    finish();
                }else{
                    showToast("举报失败");
                }
            }

            @Override
            public void onFailure(String response) {
                hideLoading();
                showToast("举报失败");
            }
        });
    }

}
