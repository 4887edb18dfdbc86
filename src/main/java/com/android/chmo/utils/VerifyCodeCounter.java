/*
 * Counts down on a TextView used as a button: each tick disables it and shows the seconds left,
 * and the finish re-enables it and restores the text read at construction.
 */
package com.android.chmo.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮倒计时：计时中不可点击并显示剩余秒数
 */
public class VerifyCodeCounter extends CountDownTimer {

    private TextView button;
    private CharSequence text;

    public VerifyCodeCounter(long millisInFuture, long countDownInterval, TextView button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.text = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Adding 999 before dividing rounds up, so 59001 ms left shows 60 and 1 ms left shows 1,
        // never 0.
        button.setText((millisUntilFinished + 999) / 1000 + "秒后重发");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText(text);
    }

}
