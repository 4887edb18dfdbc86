package com.netease.nimlib.sdk.mixpush;

/** Stand-in for the NIM SDK's vendor-push registry; the stand-in calls the handler on logout. */
public class NIMPushClient {
    /** Push type passed when every push notification is to be cleared. */
    public static final int PUSH_TYPE_ALL = 0;

    private static MixPushMessageHandler handler;

    public static void registerMixPushMessageHandler(MixPushMessageHandler h) {
        handler = h;
    }

    public static MixPushMessageHandler getMixPushMessageHandler() {
        return handler;
    }
}
