package com.android.chmo.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.android.chmo.R;
import com.android.chmo.ui.activity.order.MyOrderActivity;

/**
 * 订单状态通知，点击打开我的订单
 */
public class NotifyUtils {

    private static final String CHANNEL_ID = "order";

    private Context context;
    private NotificationManager manager;

    public NotifyUtils(Context context) {
        this.context = context;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "订单通知",
                    NotificationManager.IMPORTANCE_HIGH));
        }
    }

    public void showOrderNotification(String ticker, String title, String content, int notifyId) {
        Intent intent = new Intent(context, MyOrderActivity.class);
        // 从通知进入，关闭订单页时回到首页
        intent.putExtra("from", "notification");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) flags |= PendingIntent.FLAG_IMMUTABLE;
        PendingIntent pi = PendingIntent.getActivity(context, notifyId, intent, flags);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(content)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                .setContentIntent(pi)
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH);
        manager.notify(notifyId, builder.build());
    }

}
