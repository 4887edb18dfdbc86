/*
 * Confirmation screen shown after a withdrawal is accepted; it only inflates its layout and closes
 * when its back button is tapped.
 */
package com.android.chmo.ui.activity;

import butterknife.OnClick;

import com.android.chmo.R;
import com.android.chmo.base.BaseActivity;

public class WithdrawSuccessActivity extends BaseActivity {
    @Override
    protected int getContentResId() {
        return R.layout.activity_withdraw_success;
    }

    @Override
    public void initView() {

    }

    @OnClick(R.id.btn_back)
    void onClick() {
        finish();
    }

}
