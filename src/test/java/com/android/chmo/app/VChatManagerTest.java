/*
 * Each prompt call logs in a fresh user with the given balance string, shows the call prompt on a
 * new plain Activity, runs the main looper, and reads the msg text of the newest dialog. The cases
 * cover rounding both ways: 500/10 gives 50, 25/10 = 2.5 gives 3, 24.9/10 = 2.49 gives 2, 8/8
 * gives 1. A balance of 7.99 against 8 falls below the price and gets the balance dialog.
 */
package com.android.chmo.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.android.chmo.R;
import com.android.chmo.model.LoginUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The call prompt's rule: a balance below the per-minute price gets the balance dialog; otherwise
 * the prompt names the minutes the balance buys, balance / price rounded to the nearest minute.
 */
@RunWith(RobolectricTestRunner.class)
public class VChatManagerTest {

    private String prompt(String balance, float price) {
        LoginUser user = new LoginUser();
        user.pk = "1001";
        user.coin_a = balance;
        ChmoApplication.getApp().setLoginUser(user);
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The callback does nothing, since only the dialog text is checked.
        VChatManager.getInstance().showPromptDialog(activity, price, () -> { });
        ShadowLooper.idleMainLooper();
        Dialog d = ShadowDialog.getLatestDialog();
        // Both the prompt and the balance dialog must have a TextView with id msg.
        return ((TextView) d.findViewById(R.id.msg)).getText().toString();
    }

    @Test
    public void balanceAgainstThePricePerMinute() {
        assertEquals("视频通话将产生费用\n\n您的余额只够通话50分钟，请尽快充值吧", prompt("500", 10));
        assertEquals("视频通话将产生费用\n\n您的余额只够通话3分钟，请尽快充值吧", prompt("25", 10));
        assertEquals("视频通话将产生费用\n\n您的余额只够通话2分钟，请尽快充值吧", prompt("24.9", 10));
        assertEquals("视频通话将产生费用\n\n您的余额只够通话1分钟，请尽快充值吧", prompt("8", 8));
        assertEquals("您的余额不足，请先充值", prompt("7.99", 8));
    }
}
