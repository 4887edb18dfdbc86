/*
 * Sets up the whole app at process start: shared preferences, the crash handler, the NIM instant
 * messaging SDK with its status-bar notification, storage and push settings, the file downloader
 * and a utility library. The NIM SDK is initialised in every process, but the push handler, UI
 * kit, notification toggle and audio/video call kit are set up only in the main process. The
 * static instance gives other code access to the login user, which is cached here and loaded on
 * demand from LoginUtils. The chat UI and call kit take display names and avatars from the same
 * UIKit providers, so notifications, chat screens and call screens show the same data. Static
 * helpers also decide whether a user is logged in and prompt for login.
 */
package com.android.chmo.app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;

import com.android.chmo.R;
import com.android.chmo.base.BaseApplication;
import com.android.chmo.http.RequestCallback;
import com.android.chmo.http.response.ModelListRes;
import com.android.chmo.http.service.ModelService;
import com.android.chmo.im.SessionHelper;
import com.android.chmo.im.location.ChmoLocationProvider;
import com.android.chmo.mixpush.ChmoMixPushMessageHandler;
import com.android.chmo.model.LoginUser;
import com.android.chmo.model.ModelInfo;
import com.android.chmo.ui.activity.LoginActivity;
import com.android.chmo.ui.activity.WelcomeActivity;
import com.android.chmo.ui.activity.model.ModelDetailActivity;
import com.android.chmo.ui.dialog.ConfirmDialog;
import com.android.chmo.utils.LoginUtils;
import com.android.chmo.utils.NotifyUtils;
import com.android.chmo.utils.PixelUtils;
import com.android.chmo.utils.crash.AppCrashHandler;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.FileDownloader;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.config.AVChatOptions;
import com.netease.nim.avchatkit.model.ITeamDataProvider;
import com.netease.nim.avchatkit.model.IUserInfoProvider;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.netease.nimlib.sdk.util.NIMUtil;

import java.io.IOException;

/**
 * 全局应用
 */
public class ChmoApplication extends BaseApplication {

    /**
     * Set in onCreate, before any other code can call getApp, and shared for the life of the
     * process.
     */
    private static ChmoApplication app;

    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private String code;

    /**
     * Cached login user; getLoginUser loads it lazily, and every imLoginInfo call overwrites it
     * with the stored value.
     */
    private LoginUser loginUser;

    public static boolean isInit = false;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // Preferences are initialised first, before any later step that may read them.
        SpManager.getInstance().init(getApplicationContext());
        AppCrashHandler.getInstance(this);
        // Called in every process; imLoginInfo returns null when no user is stored, so the SDK
        // starts without a login account in that case.
        NIMClient.init(this, imLoginInfo(), options());
        // The remaining IM and call setup registers UI-level handlers and observers, so it runs
        // only once, in the main process.
        if (NIMUtil.isMainProcess(this)) {
            NIMPushClient.registerMixPushMessageHandler(new ChmoMixPushMessageHandler());
            initUIKit();
            NIMClient.toggleNotification(true);
            initAVChatKit();
        }

        //视频下载初始化
        FileDownloader.setup(this);

        //工具类初始化
        Utils.init(this);
    }


    public static ChmoApplication getApp() {
        return app;
    }

    /**
     * Replaces the cached user; passing null makes the next getLoginUser reload it from
     * LoginUtils.
     */
    public void setLoginUser(LoginUser u) {
        loginUser = u;
    }

    /**
     * While LoginUtils also has no user, the field stays null and every call tries to load it
     * again.
     */
    public LoginUser getLoginUser() {
        if (loginUser == null) {
            loginUser = LoginUtils.getLoginUser();
        }
        return loginUser;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Collects every SDK setting passed to NIMClient.init: notification look, the storage root,
     * thumbnail preloading and size, the user info provider and the third-party push config.
     */
    private SDKOptions options() {
        SDKOptions options = new SDKOptions();
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = WelcomeActivity.class; // 点击通知栏跳转到该Activity
        config.notificationSmallIconId = R.mipmap.ic_launcher;
        config.showBadge = true; //显示角标
        // 呼吸灯配置
        config.ledARGB = Color.GREEN;
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;
        // 通知铃声的uri字符串
        config.notificationSound = "android.resource://com.netease.nim.demo/raw/msg";
        options.statusBarNotificationConfig = config;
        // The SDK data lives in a "nim" subfolder of the same cache root that buildUIKitOptions
        // extends with "app", so both sit side by side.
        options.sdkStorageRootPath = getAppCacheDir(getApplicationContext()) + "/nim";
        // 配置是否需要预下载附件缩略图
        options.preloadAttach = true;
        // 配置附件缩略图的尺寸大小
        options.thumbnailSize = PixelUtils.getWindowWidth() / 2;
        // 用户信息提供者
        options.userInfoProvider = new UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String account) {
                return NimUIKit.getUserInfoProvider().getUserInfo(account);
            }

            @Override
            public String getDisplayNameForMessageNotifier(String account, String sessionId,
                                                           SessionTypeEnum sessionType) {
                return UserInfoHelper.getUserDisplayName(account);
            }

            // Only P2P sessions look up an avatar, because there the session id is the peer's
            // account; team sessions and cache misses fall back to the default avatar, and the
            // result is null if that drawable is not a BitmapDrawable.
            @Override
            public Bitmap getAvatarForMessageNotifier(SessionTypeEnum sessionTypeEnum, String sessionId) {
                Bitmap bitmap = null;
                if (SessionTypeEnum.P2P == sessionTypeEnum) {
                    UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(sessionId);
                    if (info != null) {
                        // Only the image loader's cache is consulted, so an avatar that has not
                        // yet been loaded falls through to the default.
                        bitmap = NimUIKit.getImageLoaderKit().getNotificationBitmapFromCache(info.getAvatar());
                    }
                }
                if (bitmap == null) {
                    Drawable drawable = getResources().getDrawable(R.drawable.nim_avatar_default);
                    if (drawable instanceof BitmapDrawable) {
                        bitmap = ((BitmapDrawable) drawable).getBitmap();
                    }
                }
                return bitmap;
            }
        };
        //推送自定义配置
        options.mixPushConfig = buildMixPushConfig();
        return options;
    }


    /**
     * im登录信息
     *
     * @return
     */
    public LoginInfo imLoginInfo() {
        // Side effect: this refreshes the cached loginUser from storage on every call, including
        // the three calls made during startup.
        loginUser = LoginUtils.getLoginUser();
        if (loginUser == null) return null;
        // The IM account is the user's pk, and the IM token is the user's token.
        return new LoginInfo(loginUser.pk, loginUser.token);
    }

    /**
     * 获取应用缓存目录
     *
     * @param context
     * @return
     */
    public static String getAppCacheDir(Context context) {
        // Prefers the canonical path of the app's external cache; if that is missing, fails with
        // IOException or gives an empty path, it falls back to the external storage root plus "/"
        // and the package name.
        String storageRootPath = null;
        try {
            // SD卡应用扩展存储区(APP卸载后，该目录下被清除，用户也可以在设置界面中手动清除)，请根据APP对象资源的重要程度决定是否使用这个目录
            if (context.getExternalCacheDir() != null)
                storageRootPath = context.getExternalCacheDir().getCanonicalPath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(storageRootPath))
            // SD卡应用公共存储区(APP卸载后，该目录不会被清除，下载安装APP后，缓存数据依然可以被加载。SDK默认使用这个目录)
            storageRootPath = Environment.getExternalStorageDirectory() + "/" + context.getPackageName();
        return storageRootPath;
    }

    /**
     * Must run after NIMClient.init; it sets the UIKit account only when a stored login exists,
     * then registers the location provider, the session helpers, the custom notification observer
     * and the avatar click listener.
     */
    private void initUIKit() {
        NimUIKit.init(this, buildUIKitOptions());
        LoginInfo info = imLoginInfo();
        if (info != null) {
            NimUIKit.setAccount(info.getAccount());
        }
        NimUIKit.setLocationProvider(new ChmoLocationProvider());
        SessionHelper.init();
        // The final true registers the observer; the same call with false would remove it.
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(new Observer<CustomNotification>() {
            @Override
            public void onEvent(CustomNotification customNotification) {
                // Any custom notification whose content contains "完成" is shown as a completed
                // order, and every other one as an order taken by the model; the notification
                // object's hash code is used as the id.
                if (customNotification.getContent().contains("完成")) {
                    new NotifyUtils(getApplicationContext()).showOrderNotification("订单已完成", "订单已完成", customNotification.getContent(), customNotification.hashCode());
                } else {
                    new NotifyUtils(getApplicationContext()).showOrderNotification("模特已接单", "模特已接单", customNotification.getContent(), customNotification.hashCode());
                }
            }
        }, true);
        NimUIKit.setSessionListener(new SessionEventListener() {
            @Override
            public void onAvatarClicked(Context context, IMMessage message) {
                // The session id is treated as a member pk; on success the first model returned
                // opens its detail screen, while an empty list or a failed request does nothing.
                ModelService.getModelInfoByMemberPK(message.getSessionId(), new RequestCallback() {
                    @Override
                    public void onSuccess(String data) {
                        ModelListRes res = new Gson().fromJson(data, ModelListRes.class);
                        if (res.data != null && res.data.size() > 0) {
                            ModelInfo model = res.data.get(0);
                            Intent intent = new Intent(context, ModelDetailActivity.class);
                            intent.putExtra("model", model);
                            intent.putExtra("modelPk", model.modelpk);
                            // 从Application启动Activity需要新任务标志
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(String err) {

                    }
                });
            }

            @Override
            public void onAvatarLongClicked(Context context, IMMessage message) {

            }

            @Override
            public void onAckMsgClicked(Context context, IMMessage message) {

            }
        });
    }

    /**
     * 配置 APP 保存图片/语音/文件/log等数据的目录
     *
     * @return
     */
    private UIKitOptions buildUIKitOptions() {
        // Gives UIKit its own "app" folder for saved images, audio, files and logs, under the same
        // cache root as the SDK's "nim" folder.
        UIKitOptions options = new UIKitOptions();
        options.appCacheDir = getAppCacheDir(this) + "/app";
        return options;
    }

    /**
     * 初始化音视频模块
     */
    private void initAVChatKit() {
        // The logout hook is left empty, so the call kit takes no logout action of its own.
        AVChatOptions config = new AVChatOptions() {
            @Override
            public void logout(Context context) {
            }
        };
        config.entranceActivity = WelcomeActivity.class;
        config.notificationIconRes = R.mipmap.ic_launcher;
        // The kit is initialised before its context, account and providers are set.
        AVChatKit.init(config);

        // 设置用户相关资料提供者
        AVChatKit.setContext(getApplicationContext());
        // The account is set only when a stored login exists, as in initUIKit.
        LoginInfo info = imLoginInfo();
        if (info != null) {
            AVChatKit.setAccount(info.getAccount());
        }
        // Names and user info come from the same UIKit helpers as the chat screens, so call
        // screens match them.
        AVChatKit.setUserInfoProvider(new IUserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String account) {
                return NimUIKit.getUserInfoProvider().getUserInfo(account);
            }

            @Override
            public String getUserDisplayName(String account) {
                return UserInfoHelper.getUserDisplayName(account);
            }
        });
        // Team names come from TeamHelper, so team call screens show the same member names as team
        // chats.
        AVChatKit.setTeamDataProvider(new ITeamDataProvider() {
            @Override
            public String getDisplayNameWithoutMe(String teamId, String account) {
                return TeamHelper.getDisplayNameWithoutMe(teamId, account);
            }

            @Override
            public String getTeamMemberDisplayName(String teamId, String account) {
                return TeamHelper.getTeamMemberDisplayName(teamId, account);
            }
        });
    }

    /**
     * 推送
     *
     * @return
     */
    private static MixPushConfig buildMixPushConfig() {
        // 第三方推送配置
        MixPushConfig config = new MixPushConfig();

        // 小米推送
        config.xmAppId = "YOUR_XIAOMI_APP_ID";
        config.xmAppKey = "YOUR_XIAOMI_APP_KEY";
        config.xmCertificateName = "MIPUSH";

        // 华为推送
        config.hwCertificateName = "HUAWEIPUSH";

        // 魅族推送
        config.mzAppId = "YOUR_MEIZU_APP_ID";
        config.mzAppKey = "YOUR_MEIZU_APP_KEY";
        config.mzCertificateName = "MEZUPUSH";

        // options() attaches this config to the SDK options before NIMClient.init reads them.
        return config;
    }

    /**
     * 是否登录
     *
     * @return
     */
    public static boolean isLogin() {
        // Not logged in when no user can be loaded or when the user's pk is "0"; the second
        // getLoginUser call reuses the cached user.
        if (getApp().getLoginUser() == null) return false;
        if (getApp().getLoginUser().getPk().equals("0")) return false;
        return true;
    }

    /**
     * 提示登录
     *
     * @param context
     */
    public static void showLoginDialog(final Context context) {
        // The Ok button dismisses the dialog and starts LoginActivity from the given context;
        // Cancel and a tap outside the dialog only dismiss it.
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setButton("立即登录", "取消").setMsg("你还未登录").setOutTouchDismiss(true).setDialogListener(new ConfirmDialog.DialogListener() {
            @Override
            public void onOk(Dialog dia) {
                dia.dismiss();
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            }

            @Override
            public void onCancel(Dialog dia) {
                dia.dismiss();
            }
        }).show();

    }

}
