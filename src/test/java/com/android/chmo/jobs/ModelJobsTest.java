/*
 * Drives the model-browsing flows end to end under Robolectric. Each test builds an AppDriver
 * through start, which can point the served backend at a temporary seed directory made by seed. It
 * then logs in or skips the splash and acts on screens by view id and shown text. Lists are read
 * by rebuilding each adapter row, and rows are tapped by finding the view that shows a text and
 * climbing to its clickable ancestor. The checks cover paging counts, follow and like toggles,
 * WeChat share requests captured by a proxy, balances read from app.server, and toasts.
 */
package com.android.chmo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.chmo.AppDriver;
import com.android.chmo.R;
import com.android.chmo.ui.activity.LoginActivity;
import com.android.chmo.ui.activity.MainActivity;
import com.android.chmo.ui.activity.me.RechargeActivity;
import com.android.chmo.ui.activity.model.BrokerInfoActivity;
import com.android.chmo.ui.activity.model.BrokerModelActivity;
import com.android.chmo.ui.activity.model.FansActivity;
import com.android.chmo.ui.activity.model.ModelDetailActivity;
import com.android.chmo.ui.activity.model.ModelReportActivity;
import com.android.chmo.ui.activity.model.ModelReserveActivty;
import com.android.chmo.ui.activity.model.ModelZoneActivity;
import com.android.chmo.ui.activity.model.ModelZoneDetailActivity;
import com.android.chmo.ui.activity.model.SearchModelActivity;
import com.android.chmo.ui.activity.model.SearchResultActivity;
import com.android.chmo.ui.activity.model.ShowImageActivity;
import com.android.chmo.ui.fragment.BrokerFragment;
import com.android.chmo.ui.fragment.home.ActivitiesFragment;
import com.android.chmo.ui.fragment.home.ActorFragment;
import com.android.chmo.ui.fragment.home.FollowFragment;
import com.android.chmo.ui.fragment.home.RecommendFragment;
import com.android.chmo.wxapi.WeChatManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import cn.bingoogolapple.bgabanner.BGABanner;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Home tab, search, model detail, report, model zone, fans, brokers. */
@RunWith(RobolectricTestRunner.class)
public class ModelJobsTest {
    private AppDriver app;

    @After
    public void tearDown() {
        // app stays null when start was never reached or the AppDriver constructor threw, so stop
        // is guarded.
        if (app != null) app.stop();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void homeTabPagesRecommendedInTensRefreshesAndShowsFollowedActorAndActivityLists() throws Exception {
        // Eight extra models give more than one page: the first page has 10, load more adds the
        // rest for 14 (so the base seed holds 6 recommended), and pull to refresh returns to the
        // first 10.
        start(seed(8, 0));
        login("13800138000", "123456");
        ListView recommended = list(RecommendFragment.class);
        assertEquals(10, names(recommended).size());
        // The first recommended row holds a ViewPager with two pages; names skips that row because
        // it has a pager.
        assertEquals(2, ((ViewPager) recommended.getAdapter().getView(0, null, recommended).findViewById(R.id.pager)).getAdapter().getCount());
        app.more("refreshList");
        assertEquals(14, names(recommended).size());
        assertTrue(names(recommended).containsAll(Arrays.asList("林小雨", "新人8")));
        app.pull("refreshList");
        assertEquals(10, names(recommended).size());

        app.click("tab_follow");
        assertTrue(app.view("tab_follow").isSelected());
        assertFalse(app.view("tab_recommend").isSelected());
        // No model is followed yet, so the follow list is empty and shows its placeholder text.
        assertTrue(names(list(FollowFragment.class)).isEmpty());
        assertTrue(app.texts().contains("暂无关注"));

        app.click("tab_actor");
        assertEquals(10, names(list(ActorFragment.class)).size());

        app.click("tab_activity");
        ListView activities = list(ActivitiesFragment.class);
        // The activities list has one banner header row plus three activity rows.
        assertEquals(1 + 3, activities.getAdapter().getCount());
        assertEquals(1, ((BGABanner) activities.getAdapter().getView(0, null, activities).findViewById(R.id.banner)).getItemCount());
    }

    @Test
    public void searchShowsTheLabelsAndFindsModelsByLabelAndByNameButNotForEmptyText() {
        start(null);
        // Starts from the launch screen and skips the splash with fl_skip, so search is reached
        // without logging in.
        app.launch();
        app.click("fl_skip");
        app.click("search");
        assertTrue(app.current() instanceof SearchModelActivity);
        assertTrue(app.texts().containsAll(Arrays.asList("平面拍摄", "商业活动", "车展", "礼仪接待", "走秀", "网拍")));

        // Tapping the first label lists the models that carry it, in the order the backend returns
        // them.
        app.item("gridview", 0);
        assertTrue(app.current() instanceof SearchResultActivity);
        assertEquals(Arrays.asList("林小雨", "陈思思", "周雅婷"), names((ListView) app.view("listView")));
        app.back();

        search("王");
        assertTrue(app.current() instanceof SearchResultActivity);
        assertEquals(Arrays.asList("王一诺"), names((ListView) app.view("listView")));
        app.back();

        // Empty search text must not leave the search screen.
        search("");
        assertTrue(app.current() instanceof SearchModelActivity);
    }

    @Test
    public void modelDetailShowsTheModelAndItsActionsReachTheStandInAndTheOtherScreens() {
        start(null);
        // The proxy must be in place before any share button is pressed; it records each sendReq
        // while still calling the real API.
        List<Object[]> sent = recordWeChat();
        login("13800138000", "123456");
        open(list(RecommendFragment.class), "林小雨");
        ModelDetailActivity detail = (ModelDetailActivity) app.current();
        List<String> shown = app.texts();
        assertTrue(shown.containsAll(Arrays.asList("林小雨", "关注", "平面模特", "165cm", "甜美", "长腿", "平面拍摄", "200元/小时",
                "2019年度最佳新人", "粉丝2", "上海戏剧学院")));
        assertEquals(View.VISIBLE, app.view("icon2").getVisibility());
        assertEquals(View.GONE, app.view("icon3").getVisibility());
        ViewPager photos = (ViewPager) app.view("images");
        assertEquals(3, photos.getAdapter().getCount());
        ImageView photo = (ImageView) photos.getChildAt(0);
        // Images load asynchronously, so this waits up to 40 × 100 ms for the first photo's
        // drawable to reach its 300-pixel intrinsic width.
        for (int i = 0; i < 40 && photo.getDrawable().getIntrinsicWidth() != 300; i++) app.idleFor(100);
        assertEquals(300, photo.getDrawable().getIntrinsicWidth());
        assertEquals(ImageView.ScaleType.CENTER_CROP, photo.getScaleType());

        app.click("follow_btn");
        // Following flips the button text and raises the fan count from 2 to 3; unfollowing below
        // restores both and empties the follow tab.
        assertTrue(app.texts().containsAll(Arrays.asList("已关注", "粉丝3")));
        app.click("back");
        app.click("tab_follow");
        assertEquals(Arrays.asList("林小雨"), names(list(FollowFragment.class)));
        open(list(FollowFragment.class), "林小雨");
        app.click("follow_btn");
        assertTrue(app.texts().containsAll(Arrays.asList("关注", "粉丝2")));
        app.click("back");
        assertTrue(names(list(FollowFragment.class)).isEmpty());
        open(list(RecommendFragment.class), "林小雨");
        detail = (ModelDetailActivity) app.current();

        app.click("iv_share");
        app.click("ll_wechat_session");
        assertEquals(1, sent.size());
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0)[0];
        assertEquals(Boolean.FALSE, sent.get(0)[1]); // the SDK's own answer: WeChat is not installed here
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("千模通告", req.message.title);
        assertTrue(req.message.description.startsWith("林小雨，"));
        String url = ((WXWebpageObject) req.message.mediaObject).webpageUrl;
        // The share link carries the model key as modelpk and ends with the logged-in user's code.
        assertEquals(url, "101", Uri.parse(url).getQueryParameter("modelpk"));
        assertTrue(url, url.endsWith("&code=Q1001"));
        assertTrue(req.checkArgs());
        app.click("iv_share");
        app.click("ll_wechat_timeline");
        req = (SendMessageToWX.Req) sent.get(1)[0];
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("101", Uri.parse(((WXWebpageObject) req.message.mediaObject).webpageUrl).getQueryParameter("modelpk"));

        app.click("ll_fans");
        assertTrue(app.current() instanceof FansActivity);
        assertTrue(app.texts().containsAll(Arrays.asList("小王", "阿杰")));
        app.back();
        app.click("privateZone");
        assertTrue(app.current() instanceof ModelZoneActivity);
        app.back();
        app.click("talk");
        assertTrue(app.current() instanceof P2PMessageActivity);
        assertEquals("2001", app.current().getIntent().getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT));
        app.back();
        app.click("reserve");
        assertTrue(app.current() instanceof ModelReserveActivty);
        app.back();

        app.click("call");
        app.clickText("20元");
        app.click("ok");
        assertEquals("打赏成功", app.lastToast());
        // A reward of 20 leaves 480, so the balance starts at 500; sending gift1 then leaves 432,
        // a cost of 48.
        assertEquals("480", app.server.balance("13800138000"));
        app.click("gift");
        app.click("gift1");
        app.click("btn_send_gift");
        assertEquals("赠送成功", app.lastToast());
        assertEquals("432", app.server.balance("13800138000"));

        app.click("iv_more");
        app.clickText("屏蔽");
        app.click("ok");
        assertEquals("屏蔽成功", app.lastToast());
        // Blocking the model finishes the detail screen and drops that model from the recommended
        // list, while other models stay.
        assertTrue(detail.isFinishing());
        assertTrue(app.current() instanceof MainActivity);
        assertFalse(names(list(RecommendFragment.class)).contains("林小雨"));
        assertTrue(names(list(RecommendFragment.class)).contains("王一诺"));
    }

    @Test
    public void reportRefusesEmptyTextAndSendsTheReportToTheStandIn() {
        start(null);
        login("13800138000", "123456");
        open(list(RecommendFragment.class), "王一诺");
        app.click("iv_more");
        app.clickText("举报");
        assertTrue(app.current() instanceof ModelReportActivity);
        // right submits the report; with empty text it only shows a toast and the screen stays.
        app.click("right");
        assertEquals("请输入举报内容", app.lastToast());
        assertTrue(app.current() instanceof ModelReportActivity);
        app.type("reason", "资料与本人不符");
        app.click("right");
        assertEquals("举报成功", app.lastToast());
        assertTrue(app.current() instanceof ModelDetailActivity);

        // The stand-in refuses a report on a model it does not know: the screen says so and stays.
        app.start(new Intent(RuntimeEnvironment.getApplication(), ModelReportActivity.class).putExtra("modelPk", "999"));
        app.type("reason", "资料与本人不符");
        app.click("right");
        assertEquals("举报失败", app.lastToast());
        assertTrue(app.current() instanceof ModelReportActivity);
    }

    @Test
    public void modelZonePagesPostsALikeCountsOnceAndThePictureScreenHandsTheUpdatedPostBack() throws Exception {
        // Eleven extra posts of model 101: the first page shows 10, and load more brings the total
        // to 13, so the seed holds 2 posts of that model.
        start(seed(0, 11));
        login("13800138000", "123456");
        open(list(RecommendFragment.class), "林小雨");
        app.click("privateZone");
        ListView posts = (ListView) app.view("listView");
        assertEquals(10, posts.getAdapter().getCount());
        app.more("refreshList");
        assertEquals(13, posts.getAdapter().getCount());

        open(posts, "新的一周，加油！");
        assertTrue(app.current() instanceof ModelZoneDetailActivity);
        assertTrue(app.texts().contains("点赞0"));
        // Each tap toggles the like, moving the count between 0 and 1; reopening the post keeps
        // the count, so the user's like is counted once.
        app.click("goodBtn");
        assertTrue(app.texts().contains("点赞1"));
        app.click("back");
        open(posts, "新的一周，加油！");
        assertTrue(app.texts().contains("点赞1"));
        app.click("goodBtn");
        assertTrue(app.texts().contains("点赞0"));
        app.click("goodBtn");
        assertTrue(app.texts().contains("点赞1"));
        app.click("goodBtn");
        assertTrue(app.texts().contains("点赞0"));

        app.click("imageGroup");
        assertTrue(app.current() instanceof ShowImageActivity);
        ImageView picture = (ImageView) ((ViewPager) app.view("pager")).getChildAt(0);
        for (int i = 0; i < 40 && picture.getDrawable() == null; i++) app.idleFor(100);
        // Four events 60 ms apart at one point, alternating down and up, form a double tap;
        // afterwards the picture must use the MATRIX scale type.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < 4; i++)
            picture.dispatchTouchEvent(MotionEvent.obtain(t, t + 60 * i, i % 2 == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, 100, 100, 0));
        assertEquals(ImageView.ScaleType.MATRIX, picture.getScaleType());
        assertEquals("赞", ((TextView) app.view("good")).getText().toString());
        app.click("good");
        assertEquals("取消", ((TextView) app.view("good")).getText().toString());
        assertEquals("1", ((TextView) app.view("goodNum")).getText().toString());
        // Going back from the picture screen carries its like into the post detail, which then
        // shows one like.
        app.click("back");
        assertTrue(app.current() instanceof ModelZoneDetailActivity);
        assertTrue(app.texts().contains("点赞1"));
    }

    @Test
    public void fansListPagesTheModelsFans() throws Exception {
        start(null);
        // Model 106 is opened directly by its key, without logging in.
        app.start(new Intent(RuntimeEnvironment.getApplication(), ModelDetailActivity.class).putExtra("modelPk", "106"));
        // eleven fans and four labels: the detail shows three of each
        assertEquals(View.VISIBLE, app.view("icon3").getVisibility());
        assertEquals(3, ((ViewGroup) app.view("label_container")).getChildCount());
        app.click("ll_fans");
        RecyclerView fans = (RecyclerView) app.view("recycler_view");
        assertEquals(10, fans.getAdapter().getItemCount());
        // Loading more while offline keeps the count at 10; online it adds the eleventh fan, and
        // the list shows its end-of-data text.
        app.moreOffline("refresh_layout");
        assertEquals(10, fans.getAdapter().getItemCount());
        app.more("refresh_layout");
        assertEquals(11, fans.getAdapter().getItemCount());
        assertTrue(app.texts().containsAll(Arrays.asList("会员1", "会员11", "没有更多数据了")));
    }

    @Test
    public void brokerTabOpensTheBrokersModelsItsInfoAndAModelFromItsPhotos() {
        start(null);
        app.launch();
        app.click("fl_skip");
        app.click("tab_broker");
        ListView brokers = list(BrokerFragment.class);
        assertEquals(Arrays.asList("星光经纪", "繁星模特"), names(brokers));
        // Clicks the brokerClick view inside the first broker row, which opens that broker's model
        // list.
        brokers.getAdapter().getView(0, null, brokers).findViewById(R.id.brokerClick).performClick();
        app.settle();
        assertTrue(app.current() instanceof BrokerModelActivity);
        ListView models = (ListView) app.view("listView");
        assertEquals(Arrays.asList("林小雨", "陈思思", "王一诺"), names(models));
        // Clicking the first row of the broker's model list opens the broker's info screen.
        models.getAdapter().getView(0, null, models).performClick();
        app.settle();
        assertTrue(app.current() instanceof BrokerInfoActivity);
        assertTrue(app.texts().containsAll(Arrays.asList("星光经纪", "模特数量：3人", "专注平面与商业活动模特经纪。")));
        app.back();
        app.back();

        app.texts();
        // The second item of rv_photos opens that model's detail screen.
        app.item("rv_photos", 1);
        assertTrue(app.current() instanceof ModelDetailActivity);
        assertTrue(app.texts().containsAll(Arrays.asList("陈思思", "车展模特")));
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void withoutMoneyChatRewardAndGiftAreRefusedAndAnUnknownModelClosesTheDetail() {
        start(null);
        // This account's balance is 0, so chat, reward and gift are all refused, and the balance
        // stays 0 on the server.
        login("13900139000", "123456");
        open(list(RecommendFragment.class), "林小雨");
        app.click("talk");
        assertTrue(app.texts().contains("聊天功能仅对充值用户开放，立即充值即可聊天"));
        app.clickText("立即充值");
        assertTrue(app.current() instanceof RechargeActivity);
        app.back();

        app.click("call");
        app.clickText("5元");
        assertEquals("余额不足，请充值", app.lastToast());
        assertTrue(app.texts().contains("200元"));
        app.click("cancel");
        app.click("gift");
        app.click("gift0");
        app.click("btn_send_gift");
        assertTrue(app.texts().contains("余额不足，请充值"));
        assertEquals("0", app.server.balance("13900139000"));

        // An unknown model key makes the detail screen show a failure toast and finish itself.
        ModelDetailActivity unknown = (ModelDetailActivity) app.start(new Intent(RuntimeEnvironment.getApplication(), ModelDetailActivity.class).putExtra("modelPk", "999"));
        assertEquals("模特信息获取失败", app.lastToast());
        assertTrue(unknown.isFinishing());
    }

    @Test
    public void unlikingTheOnlyLikeOnThePictureScreenStaysAtZeroIntoThePostDetail() {
        start(null);
        login("13900139000", "123456");
        open(list(RecommendFragment.class), "王一诺");
        app.click("privateZone");
        ListView posts = (ListView) app.view("listView");
        // This user has already liked the model's first post, so the picture screen opens showing
        // cancel and a count of 1; unliking brings it to 0, and comment opens the post detail with
        // that count.
        posts.getAdapter().getView(0, null, posts).findViewById(R.id.imageGroup).performClick();
        app.settle();
        assertTrue(app.current() instanceof ShowImageActivity);
        assertEquals("取消", ((TextView) app.view("good")).getText().toString());
        assertEquals("1", ((TextView) app.view("goodNum")).getText().toString());
        app.click("good");
        assertEquals("0", ((TextView) app.view("goodNum")).getText().toString());
        app.click("comment");
        assertTrue(app.current() instanceof ModelZoneDetailActivity);
        assertTrue(app.texts().contains("点赞0"));
    }

    // ------------------------------------------------------------------ helpers

    /** Starts the stand-in, on a copy of its seed grown by {@link #seed} when one is given. */
    private void start(File seedDir) {
        // The property is read while AppDriver is built and is cleared in finally, so later tests
        // start on the plain seed even when construction throws.
        if (seedDir != null) System.setProperty("chmo.backend.dir", seedDir.getPath());
        try {
            app = new AppDriver();
        } finally {
            System.clearProperty("chmo.backend.dir");
        }
    }

    /** The stand-in's seed plus extra models and older posts of model 101. */
    private static File seed(int models, int posts) throws Exception {
        // Copies every non-Java file of the seed folder into a temp dir, then rewrites seed.json
        // there with the additions.
        File src = new File("stubs/com/android/chmo/backend");
        File dir = Files.createTempDirectory("chmo-seed").toFile();
        for (File f : src.listFiles()) if (!f.getName().endsWith(".java")) Files.copy(f.toPath(), new File(dir, f.getName()).toPath());
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(new File(src, "seed.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject model = seed.getAsJsonArray("models").get(0).getAsJsonObject();
        for (int i = 1; i <= models; i++) {
            // Each extra model is a deep copy of the first seeded model with key 200+i, member key
            // 2200+i, a numbered name and nominate 0; for example, models=8 adds keys 201 to 208.
            JsonObject m = model.deepCopy();
            m.addProperty("modelpk", String.valueOf(200 + i));
            m.addProperty("memberpk", String.valueOf(2200 + i));
            m.addProperty("name", "新人" + i);
            m.addProperty("nominate", "0");
            seed.getAsJsonArray("models").add(m);
        }
        for (int i = 1; i <= posts; i++) {
            // Extra posts copy the first seeded post with keys 600+i and an ago value growing by
            // 24 per post (124, 148, …).
            JsonObject p = seed.getAsJsonArray("posts").get(0).getAsJsonObject().deepCopy();
            p.addProperty("pk", String.valueOf(600 + i));
            p.addProperty("intro", "旧动态" + i);
            p.addProperty("ago", 100 + 24 * i);
            seed.getAsJsonArray("posts").add(p);
        }
        Files.write(new File(dir, "seed.json").toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        return dir;
    }

    private void login(String phone, String pwd) {
        app.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        app.type("phone", phone);
        app.type("password", pwd);
        app.click("login");
        // Polls up to 40 × 100 ms while the login screen is on top; it does not assert, so a
        // failed login only shows up in later checks.
        for (int i = 0; i < 40 && app.current() instanceof LoginActivity; i++) app.idleFor(100);
    }

    private void search(String text) {
        app.type("searchEdit", text);
        ((TextView) app.view("searchEdit")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.settle();
    }

    /** Records what the app hands to the served WeChat SDK's sendReq, and the SDK's answer. */
    private static List<Object[]> recordWeChat() {
        List<Object[]> sent = new ArrayList<>();
        WeChatManager manager = WeChatManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication());
        IWXAPI served = manager.getApi();
        // Replaces the manager's api field with a proxy that forwards every call to the real
        // IWXAPI and, for sendReq, records the request together with the value it returned.
        ReflectionHelpers.setField(manager, "api", Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (p, m, args) -> {
            Object answer = m.invoke(served, args);
            if (m.getName().equals("sendReq")) sent.add(new Object[]{args[0], answer});
            return answer;
        }));
        return sent;
    }

    private ListView list(Class<?> fragment) {
        // Finds the fragment anywhere in the current activity's fragment tree and returns its
        // listView; when the fragment is absent, the null result leads to a NullPointerException.
        return (ListView) find(((FragmentActivity) app.current()).getSupportFragmentManager(), fragment).getView().findViewById(R.id.listView);
    }

    private static Fragment find(FragmentManager fm, Class<?> cls) {
        // Goes depth-first through each fragment and its child manager, returning the first
        // instance of cls.
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) return f;
            Fragment in = find(f.getChildFragmentManager(), cls);
            if (in != null) return in;
        }
        return null;
    }

    /** The names the list's rows show, in order (header rows without a name left out). */
    private static List<String> names(ListView lv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            TextView name = row.findViewById(R.id.name);
            // Rows with a pager are header rows and are skipped, and so are rows without a name
            // view.
            if (name != null && row.findViewById(R.id.pager) == null) out.add(name.getText().toString());
        }
        return out;
    }

    /** Taps the row of the list that shows this text, as a finger on that text would. */
    private void open(ListView lv, String text) {
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View v = find(lv.getAdapter().getView(i, null, lv), text);
            if (v != null) {
                while (!v.isClickable()) v = (View) v.getParent();
                v.performClick();
                app.settle();
                return;
            }
        }
        // Reached only when no row shows the text.
        throw new IllegalStateException("no row " + text);
    }

    private static View find(View v, String text) {
        // contentEquals compares the characters of the view's CharSequence, so styled text matches
        // as well.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }
}
