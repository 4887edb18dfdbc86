package com.android.chmo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.android.chmo.AppDriver;
import com.android.chmo.R;
import com.android.chmo.app.VChatManager;
import com.android.chmo.ui.activity.LoginActivity;
import com.android.chmo.ui.activity.MainActivity;
import com.android.chmo.ui.activity.MyWalletActivity;
import com.android.chmo.ui.activity.WithdrawActivity;
import com.android.chmo.ui.activity.WithdrawSuccessActivity;
import com.android.chmo.ui.activity.me.RechargeActivity;
import com.android.chmo.ui.activity.model.ModelDetailActivity;
import com.android.chmo.ui.activity.model.ModelReserveActivty;
import com.android.chmo.ui.activity.order.MyOrderActivity;
import com.android.chmo.ui.activity.order.OrderDetailActivity;
import com.android.chmo.ui.activity.order.PayOrderActivity;
import com.android.chmo.ui.activity.order.SubmitOrderActivity;
import com.android.chmo.ui.activity.order.VideoOrderActivity;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.activity.AVChatActivity;
import com.netease.nimlib.sdk.msg.MsgService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

/** Orders and money, run through the app against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {
    /**
     * Login phone used by most tests; the balances asserted below show it starts at 500, since a
     * 1000 recharge brings it to 1500.
     */
    private static final String PHONE = "13800138000";
    private final Context ctx = RuntimeEnvironment.getApplication();
    private AppDriver app;

    @Before
    public void setUp() {
        app = new AppDriver();
        // SENT_NOTIFICATIONS is a static list that outlives a test; without clearing it, the size
        // checks in the reserve test would also count messages from earlier tests.
        MsgService.SENT_NOTIFICATIONS.clear();
    }

    @After
    public void tearDown() {
        // Puts the Alipay stub back to answering unpaid, so a test that switched it to paid cannot
        // leak that into the next one; the unpaid-recharge test relies on the false answer.
        PayTask.answerPaidForTest(false);
        app.stop();
    }

    private void login(String phone, String pwd) {
        app.start(new Intent(ctx, LoginActivity.class));
        app.type("phone", phone);
        app.type("password", pwd);
        app.click("login");
        waitFor(() -> app.current() instanceof MainActivity);
    }

    /** Settles until the condition holds (the stand-in answers on other threads), at most ~10 s. */
    private void waitFor(BooleanSupplier done) {
        // Idles 100 ms at a time for up to 100 rounds, checking before each round; the assert
        // evaluates the condition once more, so a result that lands in the last round still
        // passes, and on failure it names the activity then on top.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) app.idleFor(100);
        assertTrue("timed out on " + app.current().getClass().getSimpleName(), done.getAsBoolean());
    }

    /**
     * Depth-first search for the first TextView whose text equals the string exactly;
     * contentEquals compares characters, so styled text matches too; returns null when nothing
     * matches.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void reserveSubmitAndPayAnOrder() {
        login(PHONE, "123456");
        app.start(new Intent(ctx, ModelDetailActivity.class).putExtra("modelPk", "101"));
        app.click("reserve");
        assertTrue(app.current() instanceof ModelReserveActivty);
        app.click("confirm");
        // The checks run in the order work type, start time, duration, so each toast names the
        // first choice still unmade.
        assertEquals("选择工作类型", app.lastToast());
        app.click("workType");
        app.clickText("平面拍摄");
        app.click("confirm");
        assertEquals("选择开始时间", app.lastToast());
        app.click("selectStartTime");
        app.clickText("确定");
        app.click("confirm");
        assertEquals("选择工作时长", app.lastToast());
        // On the duration wheel, item i stands for i+4 hours, as the totals show: item 164 gives
        // 168h and item 2 gives 6h, and at 200 per hour these cost 33600.0 and 1200.0.
        app.click("selectEndTime");
        ((WheelView) app.view("wheel")).setCurrentItem(164);
        app.click("ok");
        assertTrue(app.texts().contains("共计：168h/￥33600.0元"));
        app.click("selectEndTime");
        ((WheelView) app.view("wheel")).setCurrentItem(2);
        app.click("ok");
        assertTrue(app.texts().toString(), app.texts().contains("共计：6h/￥1200.0元"));
        app.click("confirm");
        assertTrue(app.current() instanceof SubmitOrderActivity);
        app.click("submit");
        assertEquals("请输入工作名称", app.lastToast());
        app.type("workName", "春季新品拍摄");
        app.click("submit");
        assertEquals("请输入联系人", app.lastToast());
        app.type("contactName", "张三");
        // Typing an empty string blanks the contact phone whatever the form put there, so its own
        // toast can be checked.
        app.type("contactPhone", "");
        app.click("submit");
        assertEquals("请输入联系方式", app.lastToast());
        app.type("contactPhone", PHONE);
        app.click("submit");
        assertEquals("请输入工作地址", app.lastToast());
        assertTrue(app.server.orders().isEmpty());
        app.type("workAddress", "上海市静安区");
        app.click("submit");
        assertTrue(app.current() instanceof PayOrderActivity);
        List<JsonObject> orders = app.server.orders();
        assertEquals(1, orders.size());
        // The order's coin is the 6h total, 1200, stored without decimals.
        assertEquals("1200", orders.get(0).get("coin").getAsString());
        app.click("pay");
        // A balance of 500 is short of 1200, so the pay is refused and the order stays in
        // orderstate 0.
        assertEquals("余额不足，请先充值", app.lastToast());
        assertEquals("0", app.server.orders().get(0).get("orderstate").getAsString());
        app.click("balanceClick");
        assertTrue(app.current() instanceof RechargeActivity);
        // From here the Alipay stub reports success, so the 1000 recharge is credited: 500 + 1000
        // = 1500, which arrives on another thread, hence waitFor.
        PayTask.answerPaidForTest(true);
        app.click("value_1000");
        app.click("pay");
        waitFor(() -> "1500".equals(app.server.balance(PHONE)));
        app.back();
        assertTrue(app.current() instanceof PayOrderActivity);
        app.click("pay");
        // Paying moves the order to state 1 and charges 1200 (1500 − 1200 = 300); exactly one
        // notification goes to session 2001, and the app returns to the model's page.
        assertEquals("1", app.server.orders().get(0).get("orderstate").getAsString());
        assertEquals("300", app.server.balance(PHONE));
        assertEquals(1, MsgService.SENT_NOTIFICATIONS.size());
        assertEquals("2001", MsgService.SENT_NOTIFICATIONS.get(0).getSessionId());
        assertEquals("恭喜，您有新的订单", MsgService.SENT_NOTIFICATIONS.get(0).getContent());
        assertTrue(app.current() instanceof ModelDetailActivity);

        // an order that did not load is not paid
        app.start(new Intent(ctx, PayOrderActivity.class).putExtra("orderPk", "0"));
        // Order pk 0 fails to load, so pay must then do nothing: the screen stays and no second
        // notification is sent.
        assertEquals("获取订单失败", app.lastToast());
        app.click("pay");
        assertTrue(app.current() instanceof PayOrderActivity);
        assertEquals(1, MsgService.SENT_NOTIFICATIONS.size());
    }

    /** Input made for a test: one call to the stand-in's JSON service, as the app's services send it. */
    private String api(String area, String... kv) {
        // Builds the query with URL-encoded values (keys are sent as given), so kv must hold
        // key-value pairs; an odd count fails inside the try and surfaces as
        // IllegalStateException.
        try {
            StringBuilder q = new StringBuilder();
            for (int i = 0; i < kv.length; i += 2) q.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            URL url = new URL("http://app.example/service/" + area + "?" + q);
            HttpURLConnection c = (HttpURLConnection) url.openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", app.server.port())));
            try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
                // The \A delimiter makes next() return the whole body as one token.
                return in.useDelimiter("\\A").next();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void putOrder(String memberPk, String hours) {
        api("order", "action", "doPutOrder", "PK", memberPk, "ModelPK", "101", "skillpk", "701", "SName", "拍摄", "SCount", hours,
                "linkman", "张三", "linkphone", PHONE, "addr", "上海");
    }

    /** The order list of one tab of MyOrderActivity (by its "state" argument). */
    private ListView orderList(String state) {
        // Tabs are fragments told apart by their "state" argument ("all", "1", "2" and "3" below);
        // a state no fragment carries throws.
        for (Fragment f : ((MyOrderActivity) app.current()).getSupportFragmentManager().getFragments()) {
            if (state.equals(f.getArguments().getString("state"))) return f.getView().findViewById(R.id.listView);
        }
        throw new IllegalStateException("no tab " + state);
    }

    private View row(ListView list, int i) {
        // A null convertView makes the adapter inflate a fresh row from its current data, so
        // calling this again after a change shows the new state.
        return list.getAdapter().getView(i, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void myOrdersByStatePayCancelAndDetail() {
        login(PHONE, "123456");
        putOrder("1001", "1");
        putOrder("1001", "2");
        putOrder("1001", "3");
        app.click("orderContainer");
        assertTrue(app.current() instanceof MyOrderActivity);
        ListView all = orderList("all");
        assertEquals(3, all.getAdapter().getCount());
        assertEquals("待付款", text(row(all, 0), R.id.status));
        assertEquals("600元/3h", text(row(all, 0), R.id.time_price));
        row(all, 0).findViewById(R.id.cancel).performClick();
        app.settle();
        assertEquals("2", app.server.orders().get(2).get("orderstate").getAsString());
        assertEquals("取消订单", text(row(all, 0), R.id.status));
        row(all, 1).findViewById(R.id.toPay).performClick();
        app.settle();
        assertTrue(app.current() instanceof PayOrderActivity);
        app.click("pay");
        assertEquals("支付成功", app.lastToast());
        assertTrue(app.current() instanceof MyOrderActivity);
        assertEquals("1", app.server.orders().get(1).get("orderstate").getAsString());
        // Paying the 2h order takes 400 of the 500 balance, leaving 100.
        assertEquals("100", app.server.balance(PHONE));
        row(all, 1).findViewById(R.id.toPay).performClick();
        app.settle();
        app.click("pay");
        assertEquals("订单状态已变更，无法支付", app.lastToast());
        assertEquals("100", app.server.balance(PHONE));
        app.back();

        // One order per tab: the 1h order unpaid ("1"), the paid 2h order ("2"), the cancelled 3h
        // order ("3").
        app.click("noPay");
        ListView noPay = orderList("1");
        assertEquals(1, noPay.getAdapter().getCount());
        assertEquals("待付款", text(row(noPay, 0), R.id.status));
        app.click("working");
        ListView working = orderList("2");
        assertEquals(1, working.getAdapter().getCount());
        app.click("end");
        assertEquals(1, orderList("3").getAdapter().getCount());
        // The paid order's detail shows its state, its 400 price and its 2h length.
        row(working, 0).findViewById(R.id.clickView).performClick();
        app.settle();
        assertTrue(app.current() instanceof OrderDetailActivity);
        List<String> shown = app.texts();
        assertTrue(shown.toString(), shown.contains("已付款") && shown.contains("￥400元") && shown.contains("时长：2h"));
    }

    /** Makes one settled video call on the stand-in, as the call screens do. */
    private void videoCall(String modelPk, String minutes) {
        // Begins a call marked answered, then ends it with the given duration in minutes, using
        // the videopk the begin call returns.
        String pk = new JsonParser().parse(api("order", "action", "dobegvchat", "pk", "1001", "modelpk", modelPk, "hasanswer", "1"))
                .getAsJsonObject().get("videopk").getAsString();
        api("order", "action", "doendvchat", "videopk", pk, "duration", minutes);
    }

    /**
     * Model 101 is billed 10 per minute (3 min → 30) and model 102 is billed 8 (1 min → 8); the
     * list shows the later call first.
     */
    @Test
    public void videoCallOrdersFromTheStandIn() {
        login(PHONE, "123456");
        videoCall("101", "3");
        videoCall("102", "1");
        app.click("videoOrderContainer");
        assertTrue(app.current() instanceof VideoOrderActivity);
        ListView list = (ListView) app.view("listView");
        assertEquals(2, list.getAdapter().getCount());
        View newest = row(list, 0), older = row(list, 1);
        assertEquals("陈思思", text(newest, R.id.name));
        assertEquals("通话时长：1分钟", text(newest, R.id.duration));
        assertEquals("花费：8元", text(newest, R.id.coin));
        assertEquals("林小雨", text(older, R.id.name));
        assertEquals("花费：30元", text(older, R.id.coin));
    }

    @Test
    public void rechargeUnpaidFailsAndTellsTheServer() {
        login(PHONE, "123456");
        app.click("accountContainer");
        assertTrue(app.current() instanceof RechargeActivity);
        app.click("pay");
        assertEquals("请选择充值金额", app.lastToast());
        assertTrue(app.server.recharges().isEmpty());
        app.click("value_50");
        app.click("pay");
        // The recharge is recorded first in state WAIT; waiting until it leaves WAIT catches the
        // outcome the app reports after the stub answers unpaid.
        waitFor(() -> !app.server.recharges().isEmpty() && !"WAIT".equals(app.server.recharges().get(0).get("state").getAsString()));
        assertEquals("支付失败", app.lastToast());
        assertEquals("50", app.server.recharges().get(0).get("amount").getAsString());
        // A failed payment marks the record FAIL and leaves the balance at 500.
        assertEquals("FAIL", app.server.recharges().get(0).get("state").getAsString());
        assertEquals("500", app.server.balance(PHONE));
    }

    /** Picks year and month (1-12) on the wallet's month picker and confirms. */
    private void pickMonth(int year, int month) {
        app.click("iv_calendar");
        Dialog d = ShadowDialog.getLatestDialog();
        List<WheelView> wheels = new ArrayList<>();
        collectWheels(d.getWindow().getDecorView(), wheels);
        Calendar first = Calendar.getInstance();
        // The year wheel starts five years before the current year, so year Y is item Y − (now −
        // 5), and last year is item 4; months are items 0 to 11.
        wheels.get(0).setCurrentItem(year - (first.get(Calendar.YEAR) - 5));
        wheels.get(1).setCurrentItem(month - 1);
        app.clickText("确定");
    }

    private static void collectWheels(View v, List<WheelView> out) {
        // Collects every WheelView depth-first in layout order; in the picker, the first is the
        // year wheel and the second the month wheel.
        if (v instanceof WheelView) out.add((WheelView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectWheels(((ViewGroup) v).getChildAt(i), out);
    }

    /**
     * Eleven 1-coin gifts from member 1001 leave 500 − 11 = 489 and make eleven records, shown ten
     * per page.
     */
    @Test
    public void walletRecordsOfAMonthTotalAndPaging() {
        login(PHONE, "123456");
        for (int i = 0; i < 11; i++) api("pay", "action", "giveRed", "MemberPk", "1001", "ModelPk", "101", "coin", "1");
        app.start(new Intent(ctx, MyWalletActivity.class));
        RecyclerView records = (RecyclerView) app.view("recycler_view");
        assertEquals(10, records.getAdapter().getItemCount());
        assertEquals("489", ((TextView) app.view("tv_coin")).getText().toString());
        // A load-more without network keeps the ten rows; a connected one adds the eleventh.
        app.moreOffline("refresh_layout");
        assertEquals(10, records.getAdapter().getItemCount());
        app.more("refresh_layout");
        assertEquals(11, records.getAdapter().getItemCount());
        Calendar now = Calendar.getInstance();
        // A month with no records empties the list; picking the current month again reloads from
        // page one with ten rows, and paging works again.
        pickMonth(now.get(Calendar.YEAR) - 1, 6);
        assertEquals(0, records.getAdapter().getItemCount());
        pickMonth(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
        assertEquals(10, records.getAdapter().getItemCount());
        app.more("refresh_layout");
        assertEquals(11, records.getAdapter().getItemCount());
    }

    @Test
    public void withdrawRefusesBadInputAndSubmitsAGoodOne() {
        login(PHONE, "123456");
        // Opens the form with 300 as the withdrawable limit, which it shows in its hint.
        WithdrawActivity.open(app.current(), 300);
        app.settle();
        assertTrue(app.current() instanceof WithdrawActivity);
        assertTrue(app.texts().contains("最多可提现300.0元"));
        app.click("btn_submit");
        assertEquals("请输入姓名", app.lastToast());
        app.type("et_name", "张三");
        app.click("btn_submit");
        assertEquals("请输入支付宝账号", app.lastToast());
        app.type("et_account", "zhangsan@example.com");
        app.click("btn_submit");
        assertEquals("请输入提现金额", app.lastToast());
        // An amount over the limit is refused with the limit text, and nothing is taken.
        app.type("et_amount", "400");
        app.click("btn_submit");
        assertEquals("最多可提现300.0元", app.lastToast());
        assertEquals("500", app.server.balance(PHONE));
        app.type("et_amount", "0");
        app.click("btn_submit");
        assertEquals("请输入正确的提现金额", app.lastToast());
        // 200 is within the limit and goes through: 500 − 200 = 300.
        app.type("et_amount", "200");
        app.click("btn_submit");
        assertTrue(app.current() instanceof WithdrawSuccessActivity);
        assertEquals("300", app.server.balance(PHONE));
    }

    /**
     * The dialogs check the balance they last read, the stand-in charges against the real one: money spent
     * elsewhere after the gift dialog opened makes the stand-in refuse both, and the app says so.
     */
    @Test
    public void giftAndRedPacketAreChargedOnTheStandInWhichRefusesAShortBalance() {
        String phone = "13700137000";
        login(phone, "654321");
        app.start(new Intent(ctx, ModelDetailActivity.class).putExtra("modelPk", "101"));
        app.click("gift");
        assertEquals("余额：50M币", ((TextView) app.view("tv_balance")).getText().toString());
        api("pay", "action", "giveRed", "MemberPk", "1003", "ModelPk", "102", "coin", "45");
        app.click("gift0");
        app.click("btn_send_gift");
        assertEquals("余额不足，请充值", app.lastToast());
        assertEquals("5", app.server.balance(phone));
        app.click("call");
        app.clickText("20元");
        app.click("ok");
        assertEquals("打赏失败", app.lastToast());
        assertEquals("5", app.server.balance(phone));
        // Reopening the gift dialog reads the balance anew.
        app.click("gift");
        assertEquals("余额：5M币", ((TextView) app.view("tv_balance")).getText().toString());
    }

    /**
     * Reads a private field declared on the object's own class, since getDeclaredField does not
     * search superclasses; failures become unchecked.
     */
    private static Object field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setField(Object o, String name, Object value) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            f.set(o, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private String modelState(String memberPk) {
        return new JsonParser().parse(api("model", "action", "doGetModelVPrice", "memberpk", memberPk)).getAsJsonObject().get("is_a").getAsString();
    }

    /**
     * 500 at 10 per minute allows 50 minutes; a call of 2 min 5 s is billed as 3 minutes, 30,
     * leaving 470, and 470 then allows 47 minutes for the next call.
     */
    @Test
    public void paidVideoCallBillsHangsUpAndSettles() {
        login(PHONE, "123456");
        app.start(new Intent(ctx, ModelDetailActivity.class).putExtra("modelPk", "101"));
        app.click("sendVideo");
        assertEquals("视频通话将产生费用\n\n您的余额只够通话50分钟，请尽快充值吧", ((TextView) app.view("msg")).getText().toString());
        app.click("ok");
        assertTrue(app.current() instanceof AVChatActivity);
        waitFor(() -> field(VChatManager.getInstance(), "videoPk") != null);
        assertNotNull("billing timer", field(VChatManager.getInstance(), "timer"));
        assertEquals("2", modelState("2001"));
        // the call has lasted 2 min 5 s (billed as 3 minutes) when the timer hangs up
        setField(VChatManager.getInstance(), "beginTime", System.currentTimeMillis() - 125000);
        VChatManager.getInstance().handUpVChat();
        app.settle();
        assertTrue(app.current() instanceof ModelDetailActivity);
        assertNull("billing timer", field(VChatManager.getInstance(), "timer"));
        waitFor(() -> "470".equals(app.server.balance(PHONE)));
        // The summary toast follows the balance update, so the extra second lets it appear.
        app.idleFor(1000);
        assertEquals("视频总花费：30.0元 ，当前余额：470.0元", app.lastToast());
        assertEquals("1", modelState("2001"));

        // An incoming call from the same model opens the call screen, whose dialog must show the
        // new limit based on 470.
        AVChatKit.incomingCall("2001", "林小雨");
        app.settle();
        assertTrue(app.current() instanceof AVChatActivity);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "视频通话将产生费用\n\n您的余额只够通话47分钟，请尽快充值吧") != null);
    }

    /**
     * The member with a balance of 0 is offered a recharge instead of a call, and ok leads to
     * RechargeActivity.
     */
    @Test
    public void videoCallWithTooLittleBalanceOffersRecharge() {
        login("13900139000", "123456");
        app.start(new Intent(ctx, ModelDetailActivity.class).putExtra("modelPk", "101"));
        app.click("sendVideo");
        assertEquals("您的余额不足，请先充值", ((TextView) app.view("msg")).getText().toString());
        app.click("ok");
        assertTrue(app.current() instanceof RechargeActivity);
    }
}
