/*
 * Handles push callbacks for the NIM SDK. A tapped notification opens MainActivity if
 * ChmoApplication.isInit is set, and WelcomeActivity otherwise, carrying every payload entry as a
 * string extra. A clean request removes all of the app's notifications. Both methods return true
 * to report the event as handled.
 */
package com.android.chmo.mixpush;

import android.content.Context;
import android.content.Intent;

import com.android.chmo.app.ChmoApplication;
import com.android.chmo.ui.activity.MainActivity;
import com.android.chmo.ui.activity.WelcomeActivity;
import com.android.chmo.utils.CommonUtils;
import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler;

import java.util.Map;

/**
 * 第三方推送处理：点击推送打开应用（已过启动页则直接进首页），清除推送时移除通知栏消息
 */
public class ChmoMixPushMessageHandler implements MixPushMessageHandler {

    @Override
    public boolean onNotificationClicked(Context context, Map<String, String> payload) {
        Intent intent = new Intent(context, ChmoApplication.isInit ? MainActivity.class : WelcomeActivity.class);
        // A null payload just opens the screen with no extras.
        if (payload != null) {
            for (Map.Entry<String, String> entry : payload.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        // NEW_TASK is required when starting an activity from a non-activity context; CLEAR_TOP
        // reuses a running instance of the target by removing the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean cleanMixPushNotifications(int pushType) {
        CommonUtils.clearAllNotification(ChmoApplication.getApp());
        return true;
    }
}
