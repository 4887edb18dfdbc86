/*
 * Logs a user in through IMManager, opens MainActivity, has one peer send messages, then reads the
 * unread badge on the first row of MessageFragment's list. The test method and its helper share
 * one AppDriver. Each read comes after an app.settle() that follows the sends.
 */
package com.android.chmo.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.chmo.AppDriver;
import com.android.chmo.R;
import com.android.chmo.im.IMManager;
import com.android.chmo.model.LoginUser;
import com.android.chmo.ui.activity.MainActivity;
import com.android.chmo.utils.LoginUtils;
import com.netease.nimlib.sdk.PeerSide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A conversation row's unread count: the number up to 99, then "99+". */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {
    private final AppDriver app = new AppDriver();

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void rowUnreadShowsTheCountUpTo99Then99Plus() {
        LoginUser user = new LoginUser();
        user.pk = "1001";
        user.token = "t1001";
        // The user is saved before IMManager.login() is called, and the activity starts only after
        // that login has settled.
        LoginUtils.saveLoginUser(user);
        IMManager.login();
        app.settle();
        app.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        String peer = "2005";
        // 99 messages from the same peer: the largest count the badge shows as a plain number.
        for (int i = 0; i < 99; i++) PeerSide.sendText(peer, "m" + i);
        app.settle();
        assertEquals("99", unreadOfNewest());
        // The 100th message passes the limit, so the same badge is expected to switch to "99+".
        PeerSide.sendText(peer, "m99");
        app.settle();
        assertEquals("99+", unreadOfNewest());
    }

    private String unreadOfNewest() {
        for (Fragment f : ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) {
                ListView list = f.getView().findViewById(R.id.listView);
                // Row 0 is built straight from the adapter with no recycled view, so it reflects
                // the adapter's current data rather than what the ListView last laid out.
                View row = list.getAdapter().getView(0, null, list);
                // The badge has to be visible, not only hold the right text.
                assertEquals(View.VISIBLE, row.findViewById(R.id.unreadCount).getVisibility());
                return ((TextView) row.findViewById(R.id.unreadCount)).getText().toString();
            }
        }
        // Reached when no MessageFragment is attached to the current activity.
        throw new AssertionError("no MessageFragment");
    }
}
