/*
 * Lets the user edit their nickname. The field is prefilled from the logged-in user's pet value,
 * and the top bar's save button sends the new name to the server. A success reply sets RESULT_OK
 * and closes the screen, so the screen that opened it can tell the name changed. Any other reply,
 * or a failed request, shows a failure toast and leaves the screen open.
 */
package com.android.chmo.ui.activity.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.android.chmo.R;
import com.android.chmo.app.ChmoApplication;
import com.android.chmo.base.BaseActivity;
import com.android.chmo.http.RequestCallback;
import com.android.chmo.http.response.Res;
import com.android.chmo.http.service.UserService;
import com.android.chmo.model.LoginUser;
import com.android.chmo.ui.view.TopBar;
import com.google.gson.Gson;

public class ModifyNameActivity extends BaseActivity {

    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.input)
    EditText editText;

    @Override
    protected int getContentResId() {
        return R.layout.activity_modify_name;
    }

    @Override
    public void initView() {
        // Requires a logged-in user, since pet is read from it directly.
        LoginUser user = ChmoApplication.getApp().getLoginUser();
        editText.setText(user.pet);
        topBar.setRightBtn("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    public void save(){
        String name = editText.getText().toString();
        if(TextUtils.isEmpty(name)){
            showToast("请输入昵称");
            return;
        }
        showLoading();
        UserService.modifyName(name, new RequestCallback() {
            @Override
            public void onSuccess(String res) {
                hideLoading();
                Gson gson = new Gson();
                Res result = gson.fromJson(res, Res.class);
                // Unlike the password reset, only an exact "success" msg counts as success here.
                if(result.msg.equals("success")){
                    showToast("修改成功");
                    setResult(RESULT_OK);
                    finish();
                }else {
                    showToast("修改失败");
                }
            }

            @Override
            public void onFailure(String err) {
                hideLoading();
                showToast("修改失败");
            }
        });
    }
}
