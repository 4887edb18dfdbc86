package com.netease.nim.uikit.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.api.model.user.IUserInfoProvider;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.common.media.ImageLoaderKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/**
 * Stand-in for the NIM UIKit entry point: keeps the kit's settings and opens the stand-in chat
 * screen. Profiles come from the NIM SDK stand-in's UserService.
 */
public class NimUIKit {
    private static UIKitOptions options;
    private static String account;
    private static LocationProvider locationProvider;
    private static SessionEventListener sessionListener;
    private static SessionCustomization p2pCustomization;
    private static ImageLoaderKit imageLoaderKit;
    private static final IUserInfoProvider userInfoProvider = new IUserInfoProvider() {
        @Override
        public UserInfo getUserInfo(String acc) {
            return NIMClient.getService(UserService.class).getUserInfo(acc);
        }
    };

    /**
     * ctx is ignored here, and only the options and the image loader are set up. The real kit's
     * init also keeps the application context and prepares its data caches and SDK observers.
     */
    public static void init(Context ctx, UIKitOptions opts) {
        options = opts;
        imageLoaderKit = new ImageLoaderKit();
    }

    public static UIKitOptions getOptions() {
        return options;
    }

    public static void setAccount(String acc) {
        account = acc;
    }

    public static String getAccount() {
        return account;
    }

    public static void setLocationProvider(LocationProvider provider) {
        locationProvider = provider;
    }

    public static LocationProvider getLocationProvider() {
        return locationProvider;
    }

    public static void setSessionListener(SessionEventListener listener) {
        sessionListener = listener;
    }

    public static SessionEventListener getSessionListener() {
        return sessionListener;
    }

    /** Extra buttons on every P2P chat screen. */
    public static void setCommonP2PSessionCustomization(SessionCustomization customization) {
        p2pCustomization = customization;
    }

    public static SessionCustomization getCommonP2PSessionCustomization() {
        return p2pCustomization;
    }

    public static IUserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static ImageLoaderKit getImageLoaderKit() {
        if (imageLoaderKit == null) imageLoaderKit = new ImageLoaderKit();
        return imageLoaderKit;
    }

    /** Opens the chat with that account. */
    public static void startP2PSession(Context ctx, String peerAccount) {
        Intent intent = new Intent(ctx, P2PMessageActivity.class);
        intent.putExtra(P2PMessageActivity.EXTRA_ACCOUNT, peerAccount);
        if (!(ctx instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }
}
