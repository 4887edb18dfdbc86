/*
 * Checks on MainActivity that the message tab's badge counts unread messages across conversations.
 * A user is saved and logged into IM before the activity starts, then PeerSide sends texts from
 * two peers and the badge is read after each settle.
 */
package com.android.chmo.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.chmo.AppDriver;
import com.android.chmo.im.IMManager;
import com.android.chmo.model.LoginUser;
import com.android.chmo.utils.LoginUtils;
import com.netease.nimlib.sdk.PeerSide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The message tab's badge: the total unread count, "9+" above nine, hidden at none. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityBadgeTest {
    private final AppDriver app = new AppDriver();

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void badgeShowsTheTotalUpToNineThenNinePlus() {
        LoginUser user = new LoginUser();
        user.pk = "1001";
        user.token = "t1001";
        LoginUtils.saveLoginUser(user);
        // IM login is settled before MainActivity starts, so the messages sent below reach a
        // logged-in session.
        IMManager.login();
        app.settle();
        app.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        TextView badge = (TextView) app.view("unread");
        assertEquals(View.GONE, badge.getVisibility());

        // 5 + 4 messages from two peers total 9, still shown as a number.
        for (int i = 0; i < 5; i++) PeerSide.sendText("2003", "a" + i);
        for (int i = 0; i < 4; i++) PeerSide.sendText("2004", "b" + i);
        app.settle();
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("9", badge.getText().toString());

        // A tenth message goes past nine and switches the badge to "9+".
        PeerSide.sendText("2004", "b4");
        app.settle();
        assertEquals("9+", badge.getText().toString());
    }
}
