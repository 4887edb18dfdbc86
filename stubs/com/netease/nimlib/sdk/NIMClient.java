package com.netease.nimlib.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the NIM SDK entry point. There is no IM server: the services handed out by
 * {@link #getService(Class)} keep the session state in memory for the running app, and the other
 * side of a conversation is played through {@link PeerSide}.
 */
public class NIMClient {
    private static Context context;
    private static SDKOptions options;
    private static volatile String account;
    private static boolean notificationEnabled;
    private static StatusBarNotificationConfig notificationConfig;
    private static final Map<Class<?>, Object> services = new HashMap<>();

    /**
     * A saved login (info with an account and a token) is kept as logged in, as on a cold start.
     * Each init is a new running app: the in-memory services start empty.
     */
    public static void init(Context ctx, LoginInfo info, SDKOptions opts) {
        services.clear();
        context = ctx.getApplicationContext();
        options = opts != null ? opts : new SDKOptions();
        notificationConfig = options.statusBarNotificationConfig;
        account = info != null && !TextUtils.isEmpty(info.getAccount()) && !TextUtils.isEmpty(info.getToken())
                ? info.getAccount() : null;
    }

    /** The in-process service of that type (AuthService, MsgService, MsgServiceObserve, UserService). */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> clazz) {
        // Here each service type must be a class with a public no-argument constructor, built once
        // and kept until the next init; the SDK's services are interfaces that the SDK implements
        // itself.
        Object service = services.get(clazz);
        if (service == null) {
            try {
                service = clazz.getConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("no NIM service " + clazz.getName(), e);
            }
            services.put(clazz, service);
        }
        return (T) service;
    }

    public static void toggleNotification(boolean on) {
        notificationEnabled = on;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        notificationConfig = config;
    }

    // ---- read by the other parts of the stand-in ----

    public static Context getContext() {
        return context;
    }

    public static SDKOptions getOptions() {
        return options;
    }

    /** The logged-in account, or null. */
    public static String getAccount() {
        return account;
    }

    public static void setAccount(String acc) {
        account = acc;
    }

    public static boolean isNotificationEnabled() {
        return notificationEnabled;
    }

    public static StatusBarNotificationConfig getStatusBarNotificationConfig() {
        return notificationConfig;
    }
}
