/*
 * End-to-end tests, through AppDriver and its in-process server, of the activities tab with
 * sign-up, the banner's long image and its saved copy, the web page and its WeChat share, the find
 * feed's likes and comments, and the points store. Each test logs in first through login, which
 * also builds the driver. tearDown clears WeChatManager's private api field by reflection before
 * stopping the driver, so a proxy installed by one test never carries over to the next.
 * Server-side balance and points are read back from the driver to confirm each change.
 */
package com.android.chmo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.android.chmo.AppDriver;
import com.android.chmo.R;
import com.android.chmo.ui.activity.LoginActivity;
import com.android.chmo.ui.activity.WebViewActivity;
import com.android.chmo.ui.activity.activities.ActivitiesDetailActivity;
import com.android.chmo.ui.activity.activities.BannerInfoActivity;
import com.android.chmo.ui.activity.activities.SignInActivity;
import com.android.chmo.ui.activity.activities.SignListActivity;
import com.android.chmo.ui.activity.find.FindDetailActivity;
import com.android.chmo.ui.activity.integral.ExchangeDetailActivity;
import com.android.chmo.ui.activity.integral.ExchangeHistoryActivity;
import com.android.chmo.ui.activity.integral.PlaceOrderActivity;
import com.android.chmo.ui.activity.integral.StoreActivity;
import com.android.chmo.ui.activity.me.MySignActivity;
import com.android.chmo.wxapi.WeChatManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/** Activities and sign-ups, banner and web pages, the find feed, the points store. */
@RunWith(RobolectricTestRunner.class)
public class FeedJobsTest {
    private AppDriver app;

    @After
    public void tearDown() throws Exception {
        wxApi().set(WeChatManager.getInstance(), null);
        if (app != null) app.stop();
    }

    /**
     * Looks up the private field on every call and makes it accessible, so it can be written on
     * the singleton.
     */
    private static Field wxApi() throws NoSuchFieldException {
        Field f = WeChatManager.class.getDeclaredField("api");
        f.setAccessible(true);
        return f;
    }

    /** Logs in through LoginActivity, which opens MainActivity. */
    private void login(String phone) {
        app = new AppDriver();
        app.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        app.type("phone", phone);
        app.type("password", "123456");
        app.click("login");
        // Polls up to 50 rounds of 100 ms, 5000 ms of driver time, while LoginActivity is still
        // current. It returns without failing if login never completes.
        for (int i = 0; i < 50 && app.current() instanceof LoginActivity; i++) app.idleFor(100);
    }

    /** Clicks the view {@code id} inside row {@code position} of a RecyclerView. */
    private void clickInRow(String list, int position, int id) {
        // The result is unused. findViewHolderForAdapterPosition returns a holder only while that
        // row is laid out.
        app.texts();
        ((RecyclerView) app.view(list)).findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        app.settle();
    }

    private void assertShows(String... texts) {
        List<String> shown = app.texts();
        // The failure message lists everything shown, so a missing text is easy to spot.
        for (String t : texts) assertTrue(t + " not in " + shown, shown.contains(t));
    }

    @Test
    public void enrolsInAnActivityFromItsDetailAndShowsInTheSignList() {
        login("13800138000");
        app.click("tab_activity");
        app.item("listView", 1); // row 0 is the banner header
        assertTrue(app.current() instanceof ActivitiesDetailActivity);
        // the HTML intro as text, the one member so far in the first icon/name slot, open for sign-up
        assertShows("夏日最美模特评选", "小王", "立即报名");
        assertEquals("为你喜爱的模特送上礼物，人气最高者获得年度封面。", ((TextView) app.view("desc")).getText().toString().trim());
        assertEquals(View.VISIBLE, app.view("icon1").getVisibility());
        assertEquals(View.GONE, app.view("name2").getVisibility());

        // Opening sign-up and pressing add once gives 2 people at 100.0 in total. The form then
        // refuses to submit without members and then without a contact.
        app.click("signBtn");
        app.click("add");
        assertShows("2", "100.0元");
        app.click("signBtn");
        assertEquals("请输入参加人员", app.lastToast());
        app.type("joinMember", "张三、李四");
        app.click("signBtn");
        assertEquals("请输入联系方式", app.lastToast());
        assertTrue(app.current() instanceof SignInActivity);
        app.type("contact", "13800138000");
        app.click("signBtn");
        assertEquals("报名成功", app.lastToast());
        // A successful sign-up charges the 100.0 total, leaving 400 on this account's server
        // balance.
        assertEquals("400", app.server.balance("13800138000"));

        app.click("sign_list");
        assertTrue(app.current() instanceof SignListActivity);
        assertShows("测试用户", "小王");

        // an activity whose sign-up time is over: the button says so and opens nothing
        app.back();
        app.back();
        app.item("listView", 3);
        assertShows("春季新人走秀", "已结束");
        app.click("signBtn");
        assertTrue(app.current() instanceof ActivitiesDetailActivity);
    }

    @Test
    public void mySignUpsListTheUsersActivities() {
        login("13900139000"); // signed up for 401 in the seed
        app.click("tab_me");
        app.clickText("我的报名");
        assertTrue(app.current() instanceof MySignActivity);
        List<String> shown = app.texts();
        assertTrue(shown.toString(), shown.contains("夏日最美模特评选"));
        // Only this account's activities are listed, and another activity must be absent. Here row
        // 0 is already an activity, with no header row.
        assertFalse(shown.toString(), shown.contains("车展模特见面会"));
        app.item("listView", 0);
        assertTrue(app.current() instanceof ActivitiesDetailActivity);
        assertShows("夏日最美模特评选");
    }

    @Test
    public void bannerShowsItsLongImageAndAfterwardsTheSavedCopy() throws Exception {
        login("13800138000");
        app.click("ad_image");
        assertTrue(app.current() instanceof BannerInfoActivity);
        assertShows("夏日最美模特评选");
        assertEquals(4, ((ListView) app.view("pic")).getAdapter().getCount()); // 360x1200 in square slices
        File saved = new File(new File(app.current().getFilesDir(), "images"), "401_long.png");
        // The first visit writes the long image into files/images, named after the activity pk as
        // 401_long.png.
        assertTrue(saved.isFile());

        // another picture in the saved copy's place shows that the second visit reads that copy
        Files.copy(new File("stubs/com/android/chmo/backend/head.png").toPath(), saved.toPath(), StandardCopyOption.REPLACE_EXISTING);
        app.back();
        app.click("ad_image");
        // The replacement image gives one slice instead of four, so the second visit sliced the
        // saved file rather than the fetched image.
        assertEquals(1, ((ListView) app.view("pic")).getAdapter().getCount());
    }

    @Test
    public void webPageLoadsWithTheUsersPkAndSharesToWeChat() throws Exception {
        // records what the page hands to the WeChat SDK, then passes it on to the SDK
        List<SendMessageToWX.Req> sent = new ArrayList<>();
        // A real SDK instance receives every call, so the proxy changes nothing beyond recording.
        IWXAPI sdk = WXAPIFactory.createWXAPI(RuntimeEnvironment.getApplication(), WeChatManager.APP_ID, true);
        wxApi().set(WeChatManager.getInstance(), Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (p, m, a) -> {
            // Only sendReq is recorded. Its argument is cast to SendMessageToWX.Req, so any other
            // request type sent through sendReq would throw here.
            if (m.getName().equals("sendReq")) sent.add((SendMessageToWX.Req) a[0]);
            return m.invoke(sdk, a);
        }));
        login("13800138000");
        app.click("tab_activity");
        ((BGABanner) app.view("banner")).getItemView(0).performClick();
        app.settle();
        assertTrue(app.current() instanceof WebViewActivity);
        // The loaded URL must carry the activity pk 401 and the logged-in user's pk 1001.
        assertEquals("http://app.example/thmodel/party.jsp?activitypk=401&memberpk=1001",
                Shadows.shadowOf((WebView) app.view("webView")).getLastLoadedUrl());

        // what the served page's script calls on the bridge
        ((WebViewActivity) app.current()).setShareInfo("party.jsp?activitypk=401", "夏日最美模特评选", "年满18周岁");
        app.click("btn_share");
        app.click("ll_wechat_session");
        // Choosing the chat-session target sends exactly one request. It carries the session
        // scene, the shared title and description, the shared path joined to the web base, and a
        // thumbnail.
        assertEquals(1, sent.size());
        SendMessageToWX.Req req = sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("夏日最美模特评选", req.message.title);
        assertEquals("年满18周岁", req.message.description);
        assertEquals("http://app.example/thmodel/party.jsp?activitypk=401", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertNotNull(req.message.thumbData);
    }

    @Test
    public void findFeedLikesAndComments() {
        login("13800138000");
        app.click("find");
        // The first feed item shows its age, two likes and two comments.
        assertShows("林小雨", "2小时前", "点赞2", "评论2");
        app.item("listView", 0);
        assertTrue(app.current() instanceof FindDetailActivity);
        assertShows("好美！", "期待新作品");

        // Liking raises the count from 2 to 3, the count holds after going back and reopening, and
        // liking again lowers it to 2, so the button toggles.
        app.click("goodBtn");
        assertShows("点赞3");
        app.back(); // the feed reloads from the stand-in, which holds the like
        assertShows("点赞3");
        app.item("listView", 0);
        app.click("goodBtn");
        assertShows("点赞2");

        EditText input = (EditText) app.view("commentInput");
        // Sending with empty input adds no comment, so the count stays at 2.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        app.settle();
        assertShows("评论2");
        // A non-empty comment raises the count to 3 and appears under this user's nickname.
        input.setText("好看");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        app.settle();
        List<String> shown = app.texts();
        assertTrue(shown.toString(), shown.contains("评论3"));
        assertEquals("测试用户", shown.get(shown.indexOf("好看") - 2)); // the newest comment, first: name, time, text
    }

    @Test
    public void pointsStoreExchangesAGood() {
        login("13800138000");
        app.start(new Intent(RuntimeEnvironment.getApplication(), StoreActivity.class));
        // The store header shows 2000 points, and each good shows its stock and price, for example
        // 1500 points with 5 left.
        assertShows("2000", "蓝牙耳机", "剩余5件", "1500积分");
        app.item("recycler_view", 1); // row 0 is the points header
        assertShows("316不锈钢，长效保温。");
        // The detail shows a banner of two images and is closed before ordering from row 2.
        assertEquals(2, ((BGABanner) app.view("banner")).getItemCount());
        app.click("btn_close");

        clickInRow("recycler_view", 2, R.id.btn_exchange);
        assertTrue(app.current() instanceof PlaceOrderActivity);
        // add raises the quantity to 2, costing 3000 points against the 2000 held, so once the
        // contact fields are filled the order is refused and the points stay at 2000. dec brings
        // the quantity back to 1, which goes through and leaves 500 points and 4 in stock.
        app.click("add");
        assertShows("共计：3000积分");
        app.click("submit");
        assertEquals("请输入联系人", app.lastToast());
        app.type("contactName", "张三");
        app.type("address", "上海市徐汇区");
        app.click("submit");
        assertEquals("积分不足", app.lastToast());
        assertEquals("2000", app.server.points("13800138000"));
        app.click("dec");
        app.click("submit");
        assertEquals("兑换成功", app.lastToast());
        assertTrue(app.current() instanceof StoreActivity);
        assertShows("500", "剩余4件");
        assertEquals("500", app.server.points("13800138000"));

        // The exchange appears in the history list, and its detail shows the points spent.
        app.click("ll_history");
        assertTrue(app.current() instanceof ExchangeHistoryActivity);
        assertShows("蓝牙耳机", "1500积分");
        app.item("recycler_view", 0);
        assertTrue(app.current() instanceof ExchangeDetailActivity);
        assertShows("蓝牙耳机", "兑换积分：1500");
    }
}
