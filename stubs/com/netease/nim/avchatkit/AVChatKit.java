package com.netease.nim.avchatkit;

import android.content.Context;

import com.netease.nim.avchatkit.activity.AVChatActivity;
import com.netease.nim.avchatkit.config.AVChatOptions;
import com.netease.nim.avchatkit.model.ITeamDataProvider;
import com.netease.nim.avchatkit.model.IUserInfoProvider;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

/**
 * Stand-in for AVChatKit (one-to-one calls) as this app's build of it behaves: the call screen has
 * no media (camera and media server are not rebuilt) but sends the app's call broadcasts; see
 * {@link AVChatActivity}. {@link #incomingCall(String, String)} plays a peer calling this account.
 */
public class AVChatKit {
    private static AVChatOptions options;
    private static Context context;
    private static String account;
    private static IUserInfoProvider userInfoProvider;
    private static ITeamDataProvider teamDataProvider;

    public static void init(AVChatOptions avChatOptions) {
        options = avChatOptions;
    }

    public static AVChatOptions getAvChatOptions() {
        return options;
    }

    public static void setContext(Context ctx) {
        context = ctx;
    }

    public static Context getContext() {
        return context;
    }

    public static void setAccount(String acc) {
        account = acc;
    }

    public static String getAccount() {
        return account;
    }

    public static void setUserInfoProvider(IUserInfoProvider provider) {
        userInfoProvider = provider;
    }

    public static IUserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static void setTeamDataProvider(ITeamDataProvider provider) {
        teamDataProvider = provider;
    }

    /** Calls account (callType: AVChatType value; source 1 = from inside the app). */
    public static void outgoingCall(Context ctx, String account, String displayName, int callType, int source) {
        AVChatActivity.outgoingCall(ctx, account, displayName, callType, source);
    }

    /** Stand-in for tests and tries: the peer account (shown as name) video-calls this account. */
    public static void incomingCall(String fromAccount, String name) {
        AVChatActivity.incomingCall(context, fromAccount, name, AVChatType.VIDEO);
    }
}
