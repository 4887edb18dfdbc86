package com.netease.nimlib.sdk.mixpush;

import android.content.Context;

import java.util.Map;

/** Stand-in for the NIM SDK's vendor-push callback: a tapped push and a request to clear pushes. */
public interface MixPushMessageHandler {
    /** @return true when the app handled the tap itself */
    boolean onNotificationClicked(Context context, Map<String, String> payload);

    /** @return true when the app cleared the notifications itself */
    boolean cleanMixPushNotifications(int pushType);
}
