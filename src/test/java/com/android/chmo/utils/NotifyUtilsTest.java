/*
 * Logs a user into IM and has PeerSide deliver three custom notifications. It then finds the
 * posted notifications by their text through Robolectric's NotificationManager shadow. It checks
 * the title chosen from each content, auto-cancel, and that each opens MyOrderActivity with
 * from=notification. It also checks that two of them carry different PendingIntent request codes.
 */
package com.android.chmo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.android.chmo.im.IMManager;
import com.android.chmo.model.LoginUser;
import com.android.chmo.ui.activity.order.MyOrderActivity;
import com.netease.nimlib.sdk.PeerSide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Order notifications: ChmoApplication picks the title from the IM content, NotifyUtils shows them. */
@RunWith(RobolectricTestRunner.class)
public class NotifyUtilsTest {

    @Test
    public void titleSaysDoneWhenContentHasDoneAndEveryNotificationOpensMyOrders() {
        LoginUser user = new LoginUser();
        user.pk = "1001";
        user.token = "t1001";
        LoginUtils.saveLoginUser(user);
        IMManager.login();
        // Runs work queued on the main looper by the login before any notification is sent.
        shadowOf(Looper.getMainLooper()).idle();

        // The first and third contents contain 完成 and are expected to get the title 订单已完成; the
        // second has none.
        PeerSide.sendCustomNotification("2001", "订单20190101已完成");
        PeerSide.sendCustomNotification("2001", "模特已接单，订单20190102");
        PeerSide.sendCustomNotification("2001", "服务完成");
        // Idles again so the notifications posted in response are on the shadow before they are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();

        Notification done = byContent("订单20190101已完成");
        Notification taken = byContent("模特已接单，订单20190102");
        assertEquals("订单已完成", done.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("模特已接单", taken.extras.getString(Notification.EXTRA_TITLE));
        // "服务完成" has no 已, so matching on 完成 alone must be enough for the done title.
        assertEquals("订单已完成", byContent("服务完成").extras.getString(Notification.EXTRA_TITLE));

        for (Notification n : new Notification[]{done, taken}) {
            assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
            Intent open = shadowOf(n.contentIntent).getSavedIntent();
            assertEquals(MyOrderActivity.class.getName(), open.getComponent().getClassName());
            assertEquals("notification", open.getStringExtra("from"));
        }
        // each keeps its own intent (request code), so a newer one does not replace an older one
        assertNotEquals(shadowOf(done.contentIntent).getRequestCode(), shadowOf(taken.contentIntent).getRequestCode());
    }

    private static Notification byContent(String content) {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            // The text is read as a CharSequence and turned into a String; a missing text becomes
            // "null", which matches no content here.
            if (content.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) return n;
        }
        throw new AssertionError("no notification " + content);
    }
}
