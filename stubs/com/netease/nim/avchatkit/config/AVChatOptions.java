package com.netease.nim.avchatkit.config;

import android.app.Activity;
import android.content.Context;

/** Stand-in for AVChatKit's options: the app's entry screen, the notification icon, and its logout hook. */
public abstract class AVChatOptions {
    public Class<? extends Activity> entranceActivity;
    public int notificationIconRes;

    /** Called when a call screen opens while no IM account is logged in (the call is then dropped). */
    public abstract void logout(Context context);
}
