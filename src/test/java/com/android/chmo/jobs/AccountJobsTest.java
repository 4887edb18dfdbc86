/*
 * End-to-end tests that drive the app's activities through AppDriver and its in-process server.
 * They cover launch and welcome, the guide, login, registration and password reset by SMS code,
 * the me tab, settings, about, the guest prompt and the crash handler. Each test creates its own
 * driver and tearDown stops it. The helpers build on the driver: open starts an activity, tap
 * clicks and then waits until no LoadingDialog is showing, and until idles in 25 ms steps because
 * server answers arrive asynchronously. Each step checks toasts, visible texts or dialogs left by
 * the step before, so steps must run in the order written.
 */
package com.android.chmo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chmo.AppDriver;
import com.android.chmo.R;
import com.android.chmo.app.ChmoApplication;
import com.android.chmo.app.SpManager;
import com.android.chmo.ui.activity.GuideActivity;
import com.android.chmo.ui.activity.LoginActivity;
import com.android.chmo.ui.activity.MainActivity;
import com.android.chmo.ui.activity.WebViewActivity;
import com.android.chmo.ui.activity.WelcomeActivity;
import com.android.chmo.ui.activity.me.AboutActivity;
import com.android.chmo.ui.activity.me.ModifyNameActivity;
import com.android.chmo.ui.activity.me.MySignActivity;
import com.android.chmo.ui.activity.me.RechargeActivity;
import com.android.chmo.ui.activity.me.SettingsActivity;
import com.android.chmo.ui.activity.model.ModelDetailActivity;
import com.android.chmo.ui.activity.order.MyOrderActivity;
import com.android.chmo.ui.activity.order.VideoOrderActivity;
import com.android.chmo.ui.dialog.AdDialog;
import com.android.chmo.ui.dialog.ConfirmDialog;
import com.android.chmo.ui.dialog.LoadingDialog;
import com.android.chmo.ui.dialog.UpdateDialog;
import com.android.chmo.utils.LoginUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Start, guide, account, me tab, settings, about, guest, crash log. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Phone number of the account the tests log in with using password 123456. Its profile is
     * expected to show a fixed nickname and a 500 balance.
     */
    private static final String SEED = "13800138000";
    private AppDriver app;

    @After
    public void tearDown() {
        // The driver is null when a test failed before creating it. Otherwise the driver is
        // stopped after every test, whether it passed or failed.
        if (app != null) app.stop();
    }

    private static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Starts the activity through the driver with no extras and returns the instance.
     */
    private Activity open(Class<? extends Activity> cls) {
        return app.start(new Intent(ctx(), cls));
    }

    /**
     * Opens LoginActivity, types into the views with ids phone and password, and taps login, which
     * waits out the loading dialog. It does not check that login succeeded.
     */
    private void login(String phone, String pwd) {
        open(LoginActivity.class);
        app.type("phone", phone);
        app.type("password", pwd);
        tap("login");
    }

    /** Settles until the condition holds (the driver's settle does not wait for a slow HTTP answer). */
    private void until(BooleanSupplier done) {
        // At most 200 rounds of 25 ms, 5000 ms of driver time. It then returns silently even if
        // the condition still fails, leaving the caller's assert to report it.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) app.idleFor(25);
    }

    /** Clicks and waits for the loading dialog the click put up to go. */
    private void tap(String id) {
        app.click(id);
        // The condition also holds when no dialog shows at all, so a click that raises no loading
        // dialog returns after the first check.
        until(() -> !(dialog() instanceof LoadingDialog));
    }

    /**
     * Taps, waits out any loading dialog, then compares toast with the driver's most recent toast
     * text.
     */
    private void assertToastAfter(String click, String toast) {
        tap(click);
        assertEquals(toast, app.lastToast());
    }

    /**
     * Takes the first run of six digits from the last SMS the server sent to phone and fails if
     * there is none. A longer digit run earlier in the text would yield its first six digits.
     */
    private String smsCode(String phone) {
        Matcher m = Pattern.compile("\\d{6}").matcher(app.server.lastSms(phone));
        assertTrue(m.find());
        return m.group();
    }

    /**
     * Returns the most recent dialog only while it shows, so a dismissed dialog reads as null.
     */
    private Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    @Test
    public void launcherSkipsOrWaitsIntoMainWithFiveTabsAdAndDoubleBackLeaves() throws Exception {
        app = new AppDriver();
        // launch returns the first activity, which must be the welcome screen. The fl_skip button
        // leaves it at once instead of waiting.
        assertTrue(app.launch() instanceof WelcomeActivity);
        app.click("fl_skip");
        MainActivity main = (MainActivity) app.current();
        // Waits until the home list has loaded a known name and the ad dialog is up, since both
        // come from the server.
        until(() -> app.texts().contains("林小雨") && dialog() != null);
        assertTrue(dialog() instanceof AdDialog);
        app.click("close");
        assertNull(dialog());

        ViewPager pager = main.findViewById(R.id.pager);
        // Tabs are clicked out of order and end on home. This proves each click moves the pager to
        // its own page and not merely to the next one: broker 1, find 2, message 3, me 4, home 0.
        String[] tabs = {"tab_broker", "find", "tab_message", "tab_me", "tab_home"};
        int[] pages = {1, 2, 3, 4, 0};
        for (int i = 0; i < tabs.length; i++) {
            app.click(tabs[i]);
            assertEquals(pages[i], pager.getCurrentItem());
            assertTrue(app.view(tabs[i]).isSelected());
        }

        // The first back press only shows the exit toast and leaves main open.
        app.back();
        assertEquals("再按一次退出应用", app.lastToast());
        assertFalse(main.isFinishing());
        Thread.sleep(2100); // the double-back window is measured in wall-clock time
        // After more than two seconds the earlier press no longer counts, so this press acts as a
        // first press again and only the next one finishes main.
        app.back();
        assertFalse(main.isFinishing());
        app.back();
        assertTrue(main.isFinishing());
        assertNull(app.current());

        // Relaunches without skipping. After 3000 ms the welcome screen still shows, and by 4000
        // ms main has replaced it, so the automatic delay lies between those bounds.
        app.launch();
        app.idleFor(3000);
        assertTrue(app.current() instanceof WelcomeActivity);
        app.idleFor(1000);
        assertTrue(app.current() instanceof MainActivity);
    }

    @Test
    public void backOnTheWelcomeScreenLeavesWithoutOpeningMainLater() {
        app = new AppDriver();
        Activity welcome = app.launch();
        // Backing out of welcome must also cancel its delayed move to main: 5000 ms later nothing
        // has been started from it.
        app.back();
        app.idleFor(5000);
        assertTrue(welcome.isFinishing());
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void newerServerVersionShowsUpdateWhoseButtonDownloadsTheApkAndHandsItToTheInstaller() throws Exception {
        app = new AppDriver();
        app.server.setAppVersion("1.1"); // fewer parts than 1.0.0, and newer
        Application a = RuntimeEnvironment.getApplication();
        app.launch();
        app.click("fl_skip");
        // The update dialog is waited for after skipping, because the version answer arrives
        // asynchronously.
        until(() -> dialog() != null);
        assertTrue(dialog() instanceof UpdateDialog);
        assertTrue(app.texts().contains("1.1"));

        app.click("btn_update");
        // Polls up to 40 times 250 ms, 10 s of driver time, for an intent sent outside the app.
        // The download has to finish before the installer intent goes out.
        for (int i = 0; i < 40 && app.outside.isEmpty(); i++) app.idleFor(250);
        Intent install = app.outside.get(0);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is expected as update.apk in the external cache directory, and the install
        // intent's data path must end with that name.
        File apk = new File(a.getExternalCacheDir(), "update.apk");
        assertTrue(install.getData().getPath().endsWith("update.apk"));
        // Reads the served APK into a buffer one byte larger than the saved file. A served body
        // longer than the file then fills the buffer, n becomes length + 1, and the length check
        // fails instead of the extra bytes going unseen.
        try (InputStream in = new URL("http://app.example/thmodel/download/chmo-1.1.apk").openStream()) {
            byte[] served = new byte[(int) apk.length() + 1];
            int n = 0;
            // read may return fewer bytes than requested, so the loop accumulates until end of
            // stream or until the buffer is full, where a zero-length read returns 0 and ends it.
            for (int r; (r = in.read(served, n, served.length - n)) > 0; ) n += r;
            assertEquals(apk.length(), n);
            assertTrue(Arrays.equals(Arrays.copyOf(served, n), Files.readAllBytes(apk.toPath())));
        }
    }

    @Test
    public void guidePagesSwipeToTheLastWhoseButtonMarksTheAppStartedAndOpensLogin() {
        app = new AppDriver();
        GuideActivity guide = (GuideActivity) open(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.pager);
        // There are three guide pages, and only the last one, index 2, may show the launch button.
        assertEquals(3, pager.getAdapter().getCount());
        View launch = app.view("launch");
        for (int i = 0; i < 3; i++) {
            pager.setCurrentItem(i);
            app.settle();
            assertEquals(i == 2, launch.getVisibility() == View.VISIBLE);
            // Every page currently attached to the pager must hold a loaded image.
            for (int c = 0; c < pager.getChildCount(); c++) assertNotNull(((ImageView) pager.getChildAt(c)).getDrawable());
        }
        // The appStarted flag is false before the click and true after it, so the button itself
        // sets the flag.
        assertFalse(SpManager.getInstance().getBoolean("appStarted"));
        app.click("launch");
        assertTrue(SpManager.getInstance().getBoolean("appStarted"));
        assertTrue(app.current() instanceof LoginActivity);
    }

    @Test
    public void loginChecksThePhoneAndPasswordThenSavesTheUserLogsIntoImAndOpensMain() {
        app = new AppDriver();
        LoginActivity login = (LoginActivity) open(LoginActivity.class);
        // Opening LoginActivity requests permissions under request code 20, fine location among
        // them.
        PermissionsRequest req = shadowOf(login).getLastRequestedPermission();
        assertEquals(20, req.requestCode);
        assertTrue(Arrays.asList(req.requestedPermissions).contains("android.permission.ACCESS_FINE_LOCATION"));
        // Denying all three permissions (-1 is PackageManager.PERMISSION_DENIED) must raise the
        // missing-location-permission toast.
        login.onRequestPermissionsResult(20, req.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED, -1, -1});
        assertEquals("定位所需权限未授权", app.lastToast());

        // Validation runs in this order: empty phone, then a 10-digit phone, then a missing
        // password, then a wrong password. After all of them the user is still logged out.
        assertToastAfter("login", "请输入手机号");
        app.type("phone", "1380013800");
        assertToastAfter("login", "手机号不正确");
        app.type("phone", SEED);
        assertToastAfter("login", "请输入密码");
        app.type("password", "000000");
        assertToastAfter("login", "手机号或密码错误");
        assertFalse(ChmoApplication.isLogin());

        app.type("password", "123456");
        tap("login");
        assertTrue(app.current() instanceof MainActivity);
        assertTrue(ChmoApplication.isLogin());
        // Success saves the server's user, whose pk 1001 becomes both the NIM account and the
        // UIKit account.
        assertEquals(SEED, LoginUtils.getLoginUser().getPhone());
        assertEquals("1001", NIMClient.getAccount());
        assertEquals("1001", NimUIKit.getAccount());

        // the phone is filled in again, the password is kept nowhere
        open(LoginActivity.class);
        assertEquals(SEED, ((TextView) app.view("phone")).getText().toString());
        assertEquals("", ((TextView) app.view("password")).getText().toString());
        // Scans every value in the preferences file named 'APP_CONFIG', with the quotes as part of
        // its name, to show the password is not stored there.
        assertFalse(ctx().getSharedPreferences("'APP_CONFIG'", Context.MODE_PRIVATE).getAll().containsValue("123456"));
    }

    @Test
    public void registerSendsTheSmsCodeChecksEachFieldAndCreatesAUserWhoCanLogIn() {
        app = new AppDriver();
        open(LoginActivity.class);
        app.click("go_register");
        String phone = "13600136000";
        assertToastAfter("getCode", "请输入手机号");
        app.type("phone", phone);
        // Requesting a code starts a 60-second countdown that disables the button. After 61000 ms
        // the button is enabled again with its original label.
        tap("getCode");
        TextView getCode = (TextView) app.view("getCode");
        assertTrue(app.server.lastSms(phone).contains("注册账号"));
        assertEquals("60秒后重发", getCode.getText().toString());
        assertFalse(getCode.isEnabled());
        app.idleFor(61000);
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled());
        String code = smsCode(phone);

        // Clearing the phone shows that the nickname is checked before the phone. Each field is
        // then filled in turn to reach every toast in order: nickname, phone, phone format,
        // password, length under 6, confirmation mismatch, missing code and wrong code.
        app.type("phone", "");
        assertToastAfter("register", "请输入昵称");
        app.type("nickName", "新人");
        assertToastAfter("register", "请输入手机号");
        app.type("phone", "23600136000");
        assertToastAfter("register", "手机号不正确");
        app.type("phone", phone);
        assertToastAfter("register", "请输入密码");
        app.type("password", "12345");
        assertToastAfter("register", "密码长度不少于6位");
        app.type("password", "abc123");
        app.type("confirm_password", "abc124");
        assertToastAfter("register", "确认密码不一致");
        app.type("confirm_password", "abc123");
        assertToastAfter("register", "请输入验证码");
        // Chooses a six-digit value that always differs from the real code.
        app.type("code", code.equals("000000") ? "000001" : "000000");
        assertToastAfter("register", "验证码不正确");
        app.type("code", code);
        app.type("phone", "13600136001");
        assertToastAfter("register", "验证码不正确"); // the code was sent to another phone
        app.type("phone", phone);
        assertToastAfter("register", "请先阅读并同意“用户协议”和“隐私协议”");

        // Each protocol link opens WebViewActivity on a bundled asset page, and back returns to
        // the form before the next link is clicked.
        String[][] links = {{"user_protocol", "user_protocol.html"}, {"privacy_protocol", "privacy_protocol.html"}};
        for (String[] link : links) {
            app.click(link[0]);
            assertTrue(app.current() instanceof WebViewActivity);
            android.webkit.WebView web = app.current().findViewById(R.id.webView);
            assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("file:///android_asset/" + link[1]));
            app.back();
        }

        // Ticking protocol is the last missing condition. Success returns to LoginActivity with
        // the phone already filled in, so only the password is typed before logging in.
        app.click("protocol");
        assertToastAfter("register", "注册成功");
        assertTrue(app.current() instanceof LoginActivity);
        app.type("password", "abc123");
        tap("login");
        assertTrue(app.current() instanceof MainActivity);
        // The nickname given at registration becomes the logged-in user's pet.
        assertEquals("新人", LoginUtils.getLoginUser().getPet());
    }

    @Test
    public void forgottenPasswordResetsAfterTheSmsCodeAndOnlyTheNewPasswordLogsIn() {
        app = new AppDriver();
        String phone = "13700137000";
        open(LoginActivity.class);
        app.click("forgetPwd");
        app.type("phone", phone);
        tap("getCode");
        assertTrue(app.server.lastSms(phone).contains("重置密码"));
        String code = smsCode(phone);
        app.type("code", code.equals("000000") ? "000001" : "000000");
        assertToastAfter("next", "验证码不正确");
        app.type("code", code);
        app.type("phone", SEED);
        assertToastAfter("next", "验证码不正确"); // the code was sent to another phone
        app.type("phone", phone);
        tap("next");
        assertEquals(View.VISIBLE, app.view("pwd_content").getVisibility());
        app.type("password", "newpw1");
        app.type("confirm_password", "newpw1");
        assertToastAfter("submit", "重置成功");
        assertTrue(app.current() instanceof LoginActivity);
        assertEquals(phone, ((TextView) app.view("phone")).getText().toString());

        app.type("password", "654321");
        assertToastAfter("login", "手机号或密码错误");
        app.type("password", "newpw1");
        tap("login");
        assertTrue(app.current() instanceof MainActivity);
    }

    @Test
    public void meTabShowsTheProfileRenamesChangesTheAvatarOpensItsLinksAndLogsOut() throws Exception {
        app = new AppDriver();
        login(SEED, "123456");
        app.click("tab_me");
        TextView name = (TextView) app.view("nickName");
        // The profile texts fill in asynchronously. This account shows a fixed nickname, its phone
        // and a 500 balance.
        until(() -> name.getText().length() > 0);
        assertEquals("测试用户", name.getText().toString());
        assertEquals(SEED, ((TextView) app.view("phone")).getText().toString());
        assertEquals("500币", ((TextView) app.view("balance")).getText().toString());

        app.click("nickNameContainer");
        assertTrue(app.current() instanceof ModifyNameActivity);
        // An empty name is refused with a toast. A valid name is saved, returns to main, and
        // updates the me tab once the server answers.
        app.type("input", "");
        assertToastAfter("right", "请输入昵称");
        app.type("input", "新名字");
        tap("right");
        assertTrue(app.current() instanceof MainActivity);
        until(() -> name.getText().toString().equals("新名字"));
        assertEquals("新名字", name.getText().toString());

        app.click("head");
        // Choosing the gallery item sends a picker intent outside the app. The test answers that
        // intent with a 300x200 PNG written to the cache directory.
        app.clickText("选择相册照片");
        Activity picker = app.current();
        File picked = new File(ctx().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap bmp = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
            bmp.eraseColor(android.graphics.Color.RED);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The last intent sent outside the app is passed back, so the result arrives under the
        // request code the picker flow used.
        shadowOf(picker).receiveResult(app.outside.get(app.outside.size() - 1), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        app.settle();
        // Waits until the upload has finished and the saved hphoto points under upload/.
        until(() -> !(dialog() instanceof LoadingDialog) && LoginUtils.getLoginUser().getHphoto().startsWith("upload/"));
        assertTrue(app.current() instanceof MainActivity);
        String hphoto = LoginUtils.getLoginUser().getHphoto();
        assertTrue(hphoto, hphoto.startsWith("upload/head/"));
        try (InputStream in = new URL("http://api.example/thmodel/" + hphoto).openStream()) {
            Bitmap served = android.graphics.BitmapFactory.decodeStream(in);
            // The served image is 150 pixels wide against the 300 of the picked bitmap, so the
            // size is reduced somewhere between picking and serving.
            assertEquals(150, served.getWidth());
        }
        ImageView head = (ImageView) app.view("head");
        // the layout's placeholder is a resource drawable; xUtils shows what it fetched as its own kind
        until(() -> head.getDrawable().getClass().getSimpleName().equals("ReusableBitmapDrawable"));
        assertEquals("ReusableBitmapDrawable", head.getDrawable().getClass().getSimpleName());


        // Each row of the me tab opens its own screen, and back returns to main before the next
        // click.
        Object[][] links = {{"accountContainer", RechargeActivity.class}, {"orderContainer", MyOrderActivity.class},
                {"videoOrderContainer", VideoOrderActivity.class}, {"signContainer", MySignActivity.class},
                {"aboutContainer", AboutActivity.class}};
        for (Object[] link : links) {
            app.click((String) link[0]);
            assertEquals(link[1], app.current().getClass());
            app.back();
        }

        // A notification posted before logout must be gone afterwards, so logout removes posted
        // notifications.
        NotificationManager nm = (NotificationManager) ctx().getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(7, new Notification());
        app.click("logout");
        // Logout first asks for confirmation. Only ok logs out, clears the NIM account and opens
        // LoginActivity.
        assertTrue(dialog() instanceof ConfirmDialog);
        app.click("ok");
        assertTrue(app.current() instanceof LoginActivity);
        assertFalse(ChmoApplication.isLogin());
        assertNull(NIMClient.getAccount());
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
    }

    @Test
    public void settingsShowTheProfileKeepTheNotificationSwitchAndLogOut() {
        app = new AppDriver();
        login(SEED, "123456");
        open(SettingsActivity.class);
        until(() -> ((TextView) app.view("tv_name")).getText().length() > 0);
        assertEquals("测试用户", ((TextView) app.view("tv_name")).getText().toString());
        assertEquals(SEED, ((TextView) app.view("tv_phone")).getText().toString());
        CompoundButton sw = (CompoundButton) app.view("msg_switch");
        // The switch is read before toggling, so the test works from whichever state was saved.
        // After the click, the NIM downTimeToggle equals the old switch value, the opposite of the
        // new state. Reopening settings shows that the new state was kept.
        boolean was = sw.isChecked();
        sw.performClick();
        app.settle();
        assertEquals(was, NIMClient.getStatusBarNotificationConfig().downTimeToggle);
        app.back();
        open(SettingsActivity.class);
        assertEquals(!was, ((CompoundButton) app.view("msg_switch")).isChecked());

        app.click("btn_logout");
        app.click("ok");
        // Logging out from settings lands on MainActivity, unlike the me tab, which opens
        // LoginActivity.
        assertTrue(app.current() instanceof MainActivity);
        assertFalse(ChmoApplication.isLogin());
    }

    @Test
    public void aboutCallsTheServiceNumberOnlyWithThePhonePermission() {
        app = new AppDriver();
        AboutActivity about = (AboutActivity) open(AboutActivity.class);
        app.click("call");
        PermissionsRequest req = shadowOf(about).getLastRequestedPermission();
        // Calling asks for CALL_PHONE alone. A denial gives a toast and sends nothing. A grant
        // sends exactly one dial intent outside the app, and its number must appear among the
        // screen's texts.
        assertEquals(Arrays.asList("android.permission.CALL_PHONE"), Arrays.asList(req.requestedPermissions));
        about.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        app.settle();
        assertEquals("拨号所需权限未授权", app.lastToast());
        int before = app.outside.size();
        about.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        app.settle();
        assertEquals(before + 1, app.outside.size());
        Intent dial = app.outside.get(before);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertTrue(app.texts().contains(dial.getData().getSchemeSpecificPart()));
    }

    @Test
    public void guestOnALoginPageGetsThePromptWhoseButtonOpensLogin() {
        app = new AppDriver();
        app.launch();
        app.click("fl_skip");
        app.click("tab_me");
        // A guest sees a zero balance. Following a model from its detail page raises a confirm
        // dialog whose button leads to LoginActivity.
        assertEquals("0币", ((TextView) app.view("balance")).getText().toString());
        app.click("tab_home");
        until(() -> app.texts().contains("林小雨"));
        app.clickText("林小雨");
        assertTrue(app.current() instanceof ModelDetailActivity);
        app.click("follow_btn");
        assertTrue(dialog() instanceof ConfirmDialog);
        assertTrue(app.texts().contains("你还未登录"));
        app.clickText("立即登录");
        assertTrue(app.current() instanceof LoginActivity);
    }

    @Test
    public void uncaughtMainThreadCrashIsLoggedWithItsCountRaisedOnTheSecond() throws Exception {
        app = new AppDriver();
        app.launch();
        // launch installs AppCrashHandler as the default handler. Calling it directly twice must
        // leave a single log file whose first line counts the crashes, 1 and then 2, and which
        // contains the exception's toString.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof com.android.chmo.utils.crash.AppCrashHandler);
        File dir = new File(NimUIKit.getOptions().appCacheDir, "log");
        for (int i = 1; i <= 2; i++) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash());
            File[] logs = dir.listFiles();
            assertEquals(1, logs.length);
            List<String> lines = Files.readAllLines(logs[0].toPath());
            assertEquals("count:" + i, lines.get(0));
            assertTrue(lines.contains("java.lang.IllegalStateException: boom"));
        }
    }

    /**
     * Each call returns a new exception of the same type and message, which the log-line assertion
     * relies on.
     */
    private static Throwable crash() {
        return new IllegalStateException("boom");
    }
}
