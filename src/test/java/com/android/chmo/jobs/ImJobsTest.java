/*
 * Drives the app's instant-messaging flows end to end under Robolectric. Each test logs in through
 * LoginActivity with an AppDriver, then acts on screens by view id or shown text. It checks the
 * NIM SDK's account, the stored messages, the message tab's rows and badge, posted notifications
 * and map positions. setUp captures the process-wide default crash handler before the driver is
 * built, and tearDown stops the driver and then puts that handler back. Waits poll in 100 ms idle
 * steps because answers from the served backend and the SDKs arrive asynchronously.
 */
package com.android.chmo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.android.chmo.AppDriver;
import com.android.chmo.R;
import com.android.chmo.ui.activity.LoginActivity;
import com.android.chmo.ui.activity.MainActivity;
import com.android.chmo.ui.activity.me.ModifyNameActivity;
import com.android.chmo.ui.activity.message.LocationMapActivity;
import com.android.chmo.ui.activity.model.ModelDetailActivity;
import com.android.chmo.ui.activity.order.MyOrderActivity;
import com.android.chmo.ui.fragment.MessageFragment;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.PeerSide;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The IM jobs, run through the app's own screens against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ImJobsTest {
    /**
     * Built fresh for each test in setUp; every screen action goes through it, and tearDown stops
     * it.
     */
    private AppDriver app;
    private Context ctx;
    /** AMap's map and location SDKs put in their own default crash handler; later tests expect the app's. */
    private Thread.UncaughtExceptionHandler crashHandler;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        // Captured before anything in the test runs, so tearDown restores the handler that was in
        // place at the start.
        crashHandler = Thread.getDefaultUncaughtExceptionHandler();
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.stop();
        // Restored after stop, so a handler installed during the test, including during shutdown,
        // is not seen by later tests.
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }

    /** Logs in as the seed user (IM account 1001) on LoginActivity's own screen; MainActivity opens. */
    private void login() {
        app.start(new Intent(ctx, LoginActivity.class));
        app.type("phone", "13800138000");
        app.type("password", "123456");
        app.click("login");
        waitFor(MainActivity.class);
    }

    /** Settles until that screen is on top (the stand-in's answers can take a while), or fails. */
    private void waitFor(Class<? extends Activity> screen) {
        // Polls at most 100 times with 100 ms of idle each, about 10 seconds of scheduler time,
        // and stops as soon as the top activity is of the class; the assertion message then names
        // the screen actually on top.
        for (int i = 0; i < 100 && !screen.isInstance(app.current()); i++) app.idleFor(100);
        assertTrue("on " + app.current(), screen.isInstance(app.current()));
    }

    private static String imName(String account) {
        // Reads the name that the NIM user service holds for the account, which is where a profile
        // change made in the app shows up.
        return NIMClient.getService(UserService.class).getUserInfo(account).getName();
    }

    private static IMMessage lastMessage(String session) {
        // Treats the last entry of the session's stored list as the newest message; an empty list
        // makes get(-1) throw.
        List<IMMessage> stored = NIMClient.getService(MsgService.class).queryMessageListBlock(session);
        return stored.get(stored.size() - 1);
    }

    @Test
    public void imLoginFollowsAppLoginProfileChangeIsPushedAndLogoutEndsIt() {
        // No IM account before login shows that the account checked afterwards comes from the app
        // login.
        assertNull(NIMClient.getAccount());
        login();
        assertEquals("1001", NIMClient.getAccount());
        assertEquals("1001", NimUIKit.getAccount());
        assertEquals("测试用户", imName("1001"));

        app.click("tab_me");
        app.click("nickNameContainer");
        waitFor(ModifyNameActivity.class);
        app.type("input", "新昵称");
        app.clickText("保存");
        waitFor(MainActivity.class);
        // The new nickname reaches IM asynchronously, so this polls up to 50 × 100 ms before
        // asserting.
        for (int i = 0; i < 50 && !"新昵称".equals(imName("1001")); i++) app.idleFor(100);
        assertEquals("新昵称", imName("1001"));

        app.click("logout");
        app.clickText("确定");
        waitFor(LoginActivity.class);
        // Logging out must clear the account in both the SDK and the UIKit.
        assertNull(NIMClient.getAccount());
        assertNull(NimUIKit.getAccount());
    }

    @Test
    public void peerMessagesShowInMessageTabWithBadgeAndOpeningTheChatClearsThem() {
        login();
        PeerSide.setProfile("2002", "陈思思", null);
        // Ten messages make the row's unread count 10, while the tab badge caps its text at 9+.
        for (int i = 1; i <= 10; i++) PeerSide.sendText("2002", "消息" + i);
        app.settle();
        app.click("tab_message");
        View row = row(0);
        assertEquals("陈思思", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("消息10", ((TextView) row.findViewById(R.id.content)).getText().toString());
        assertEquals("10", ((TextView) row.findViewById(R.id.unreadCount)).getText().toString());
        assertEquals(View.VISIBLE, app.view("unread").getVisibility());
        assertEquals("9+", ((TextView) app.view("unread")).getText().toString());

        ListView list = messageList();
        // performItemClick runs the list's item listener as a tap would; position 0 is the only
        // conversation.
        list.performItemClick(row, 0, 0);
        app.settle();
        waitFor(P2PMessageActivity.class);
        assertTrue(app.texts().contains("陈思思"));
        app.back();
        waitFor(MainActivity.class);
        // Opening the chat marks the session read, so after coming back both the tab badge and the
        // row's count are hidden.
        assertEquals(View.GONE, app.view("unread").getVisibility());
        assertEquals(View.GONE, row(0).findViewById(R.id.unreadCount).getVisibility());
    }

    private ListView messageList() {
        return messageList(app.current());
    }

    /**
     * Searches the activity's support fragments for the MessageFragment and returns its listView,
     * throwing IllegalStateException when none is attached. The activity is passed in so a test
     * can read the main screen's list while another screen is on top.
     */
    private static ListView messageList(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) return (ListView) f.getView().findViewById(R.id.listView);
        }
        throw new IllegalStateException("no MessageFragment");
    }

    private View row(int position) {
        ListView list = messageList();
        // Builds a fresh row view from the adapter instead of reading a laid-out child, so the row
        // reflects the adapter's current data even when it is not drawn.
        return list.getAdapter().getView(position, null, list);
    }

    /** Opens the chat with that model from her page (her name on the home list), after the can-chat check. */
    private void openChatFromModelPage(String model) {
        // Waits about 10 seconds at most for the name to appear anywhere on screen, since the home
        // list loads asynchronously.
        for (int i = 0; i < 100 && !app.texts().contains(model); i++) app.idleFor(100);
        app.clickText(model);
        waitFor(ModelDetailActivity.class);
        // The talk button runs the can-chat check first; the chat screen only opens when that
        // check passes.
        app.click("talk");
        waitFor(P2PMessageActivity.class);
    }

    @Test
    public void chatOpensFromModelPageSendsAndAvatarLeadsBackToTheModel() {
        login();
        // Kept so that the main screen's message list can be read later while the chat is on top.
        Activity main = app.current();
        // 王一诺 is IM account 2003: a chat left without writing lists no conversation
        openChatFromModelPage("王一诺");
        // Two backs: chat to model page, then model page to main.
        app.back();
        app.back();
        waitFor(MainActivity.class);
        assertEquals(0, messageList().getCount());

        openChatFromModelPage("王一诺");
        app.type("message_input", "你好");
        app.click("message_send");
        // The sent text must be the last stored message of session 2003 and must appear both in
        // the chat and as the first conversation row on the main screen.
        assertEquals("你好", lastMessage("2003").getContent());
        assertTrue(String.join("|", app.texts()).contains("你好"));
        ListView list = messageList(main);
        assertEquals("你好", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.content)).getText().toString());

        Activity chat = app.current();
        // Taps the peer's name as the UIKit shows it in the chat; this must open a new model
        // detail screen carrying model key 103.
        app.clickText(UserInfoHelper.getUserDisplayName("2003"));
        waitFor(ModelDetailActivity.class);
        assertTrue(app.current() != chat);
        assertEquals("103", app.current().getIntent().getStringExtra("modelPk"));
        assertTrue(app.texts().contains("王一诺"));
    }

    /**
     * Depth-first search of the view tree that returns the first view, the root included, that is
     * an instance of cls, or null.
     */
    private static View find(View v, Class<?> cls) {
        if (cls.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), cls);
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void orderNotificationFromPeerOpensMyOrders() throws Exception {
        login();
        // The app turns a custom notification from account 2001 into a system notification titled
        // for an accepted order.
        PeerSide.sendCustomNotification("2001", "您的订单已被模特接单");
        app.settle();
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(nm).getAllNotifications();
        // Takes the last posted notification as the one just raised.
        Notification n = all.get(all.size() - 1);
        assertEquals("模特已接单", n.extras.getString(Notification.EXTRA_TITLE));
        // Fires that notification's content intent, which must land on MyOrderActivity.
        app.notification();
        waitFor(MyOrderActivity.class);
    }

    @Test
    public void locationInChatAsksForLocationServiceThenPicksSendsAndOpensTheMap() throws Exception {
        login();
        openChatFromModelPage("林小雨");
        LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        // With location switched off, tapping location shows a prompt instead of the map, and
        // cancel returns to the chat.
        shadowOf(lm).setLocationEnabled(false);
        app.clickText("位置");
        assertTrue(app.texts().contains("位置服务未开启"));
        app.clickText("取消");
        waitFor(P2PMessageActivity.class);

        shadowOf(lm).setLocationEnabled(true);
        app.clickText("位置");
        waitFor(LocationMapActivity.class);
        AMap map = ((MapView) app.view("mapView")).getMap();
        // AMap's positioning server is out of reach: its client reports a failed fix at (0,0) after
        // a few seconds of real time on its own thread. Only after a first fix does a pan pick a place.
        for (int i = 0; i < 60 && map.getCameraPosition().target.latitude != 0; i++) {
            // Each turn idles the main looper 100 ms and sleeps 400 ms of real time, because the
            // fix arrives on another thread; at most 60 turns, about 30 seconds.
            app.idleFor(100);
            Thread.sleep(400);
        }
        // Pans to a fixed point; the picker sends the camera target, so the attachment must match
        // it within 1e-4 degrees.
        map.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(31.2304, 121.4737)));
        app.settle();
        app.clickText("发送");
        waitFor(P2PMessageActivity.class);
        IMMessage sent = lastMessage("2001");
        assertEquals(31.2304, sent.getAttachment().getLatitude(), 1e-4);
        assertEquals(121.4737, sent.getAttachment().getLongitude(), 1e-4);

        // The chat's message list is found as the first ListView in the window's view tree.
        ListView list = (ListView) find(app.current().getWindow().getDecorView(), ListView.class);
        // The newest message is at the last adapter position.
        int last = list.getAdapter().getCount() - 1;
        assertTrue(((TextView) list.getAdapter().getView(last, null, list)).getText().toString().contains("[位置]"));
        // Tapping the location message opens the map centred again on the sent point.
        list.performItemClick(list.getAdapter().getView(last, null, list), last, last);
        app.settle();
        waitFor(LocationMapActivity.class);
        LatLng at = ((MapView) app.view("mapView")).getMap().getCameraPosition().target;
        assertEquals(31.2304, at.latitude, 1e-4);
        assertEquals(121.4737, at.longitude, 1e-4);
    }
}
