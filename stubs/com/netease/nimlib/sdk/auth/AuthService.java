package com.netease.nimlib.sdk.auth;

import android.text.TextUtils;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.MainThreadFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;

/**
 * Stand-in for the NIM SDK's login service. Without an IM server any account with a token is
 * accepted; a missing account or token fails with code 302 (rejected credentials).
 */
public class AuthService {
    public static final int CODE_BAD_CREDENTIALS = 302;

    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            return MainThreadFuture.failure(CODE_BAD_CREDENTIALS);
        }
        // Set at once, before any callback; the NIM SDK sets the account only after its server
        // accepts the login.
        NIMClient.setAccount(info.getAccount());
        return MainThreadFuture.success(info);
    }

    /** Ends the session and lets the registered push handler clear its notifications. */
    public void logout() {
        NIMClient.setAccount(null);
        MixPushMessageHandler handler = NIMPushClient.getMixPushMessageHandler();
        if (handler != null) {
            handler.cleanMixPushNotifications(NIMPushClient.PUSH_TYPE_ALL);
        }
    }
}
