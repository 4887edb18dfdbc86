package com.netease.nimlib.sdk;

import android.app.Activity;

/**
 * Stand-in for the NIM SDK's status-bar notification settings, used by the stand-in when it shows
 * a notification for an incoming message. downTimeBegin/End are "HH:mm"; inside that window no
 * notification is shown while downTimeToggle is on.
 */
public class StatusBarNotificationConfig {
    public Class<? extends Activity> notificationEntrance;
    public int notificationSmallIconId;
    public boolean showBadge;
    public int ledARGB;
    public int ledOnMs;
    public int ledOffMs;
    public String notificationSound;
    public boolean downTimeToggle;
    public String downTimeBegin;
    public String downTimeEnd;
}
