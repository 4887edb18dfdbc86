package com.netease.nimlib.sdk.msg;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.MainThreadFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the NIM SDK's message service. Messages live in memory per logged-in account and
 * per session (the peer's account); a received message is unread until its conversation is read
 * (or arrives while that chat is open). Custom notifications sent are recorded in
 * {@link #SENT_NOTIFICATIONS}, since no server forwards them.
 */
public class MsgService {
    /** Every custom notification sent from this app, oldest first (sender set to the logged-in account). */
    public static final List<CustomNotification> SENT_NOTIFICATIONS = Collections.synchronizedList(new ArrayList<CustomNotification>());

    private static final String NOTIFY_TAG = "nim_msg";
    // owner account -> session id -> messages in arrival order
    private final Map<String, Map<String, List<IMMessage>>> messages = new HashMap<>();
    // owner account -> session id -> unread count
    private final Map<String, Map<String, Integer>> unread = new HashMap<>();
    private String chattingAccount;

    public synchronized int getTotalUnreadCount() {
        int total = 0;
        for (int n : unreadOf(NIMClient.getAccount()).values()) total += n;
        return total;
    }

    /**
     * Stores the message only in this account's memory and tells observers; unlike the NIM SDK,
     * nothing reaches the peer or a server, and all history is lost when the process ends.
     */
    public InvocationFuture<Void> sendMessage(IMMessage msg, boolean resend) {
        String me = NIMClient.getAccount();
        if (me == null) return MainThreadFuture.failure(MainThreadFuture.CODE_NOT_LOGGED_IN);
        RecentContact changed;
        synchronized (this) {
            if (!resend || !session(me, msg.getSessionId()).contains(msg)) {
                session(me, msg.getSessionId()).add(msg);
            }
            changed = recent(me, msg.getSessionId());
        }
        observe().notifyRecentContact(changed);
        return MainThreadFuture.success(null);
    }

    public InvocationFuture<Void> sendCustomNotification(CustomNotification notification) {
        String me = NIMClient.getAccount();
        if (me == null) return MainThreadFuture.failure(MainThreadFuture.CODE_NOT_LOGGED_IN);
        notification.setFromAccount(me);
        SENT_NOTIFICATIONS.add(notification);
        return MainThreadFuture.success(null);
    }

    /** The logged-in account's conversations, newest first. */
    public synchronized List<RecentContact> queryRecentContactsBlock() {
        String me = NIMClient.getAccount();
        List<RecentContact> list = new ArrayList<>();
        for (String sessionId : sessionsOf(me).keySet()) list.add(recent(me, sessionId));
        Collections.sort(list, new Comparator<RecentContact>() {
            @Override
            public int compare(RecentContact a, RecentContact b) {
                return Long.compare(b.getTime(), a.getTime());
            }
        });
        return list;
    }

    /** The messages of one conversation of the logged-in account, oldest first. */
    public synchronized List<IMMessage> queryMessageListBlock(String sessionId) {
        // Reading a conversation with no messages yet must not list it as a (messageless) recent contact.
        List<IMMessage> list = sessionsOf(NIMClient.getAccount()).get(sessionId);
        return list == null ? new ArrayList<IMMessage>() : new ArrayList<>(list);
    }

    /** Marks a conversation read: its unread count drops to 0, its notification goes, observers are told. */
    public void clearUnreadCount(String account, SessionTypeEnum type) {
        // The session type is ignored, since sessions here are keyed by account alone; the NIM SDK
        // tells sessions apart by id and type.
        String me = NIMClient.getAccount();
        RecentContact changed;
        synchronized (this) {
            Integer n = unreadOf(me).remove(account);
            if (n == null || n == 0) return;
            changed = recent(me, account);
        }
        Context ctx = NIMClient.getContext();
        if (ctx != null) {
            ((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFY_TAG, account.hashCode());
        }
        observe().notifyRecentContact(changed);
    }

    /** The conversation on screen (null: none). Its messages arrive read and without notification. */
    public void setChattingAccount(String account, SessionTypeEnum type) {
        // Null means none; the NIM SDK's MSG_CHATTING_ACCOUNT_ALL and MSG_CHATTING_ACCOUNT_NONE
        // get no special meaning here and are taken as a session id, and the type is ignored.
        chattingAccount = account;
        if (account != null) clearUnreadCount(account, type);
    }

    // ---- called by PeerSide ----

    public void receive(IMMessage msg) {
        String me = NIMClient.getAccount();
        if (me == null) return;
        boolean chatting = msg.getSessionId().equals(chattingAccount);
        RecentContact changed;
        synchronized (this) {
            session(me, msg.getSessionId()).add(msg);
            if (!chatting) {
                Integer n = unreadOf(me).get(msg.getSessionId());
                unreadOf(me).put(msg.getSessionId(), n == null ? 1 : n + 1);
            }
            changed = recent(me, msg.getSessionId());
        }
        if (!chatting) showNotification(msg, changed);
        observe().notifyReceiveMessage(msg);
        observe().notifyRecentContact(changed);
    }

    public void receiveCustomNotification(CustomNotification notification) {
        observe().notifyCustomNotification(notification);
    }

    private static MsgServiceObserve observe() {
        return NIMClient.getService(MsgServiceObserve.class);
    }

    private Map<String, List<IMMessage>> sessionsOf(String me) {
        Map<String, List<IMMessage>> map = messages.get(me);
        if (map == null) {
            map = new HashMap<>();
            if (me != null) messages.put(me, map);
        }
        return map;
    }

    private List<IMMessage> session(String me, String sessionId) {
        Map<String, List<IMMessage>> map = sessionsOf(me);
        List<IMMessage> list = map.get(sessionId);
        if (list == null) {
            list = new ArrayList<>();
            map.put(sessionId, list);
        }
        return list;
    }

    private Map<String, Integer> unreadOf(String me) {
        Map<String, Integer> map = unread.get(me);
        if (map == null) {
            map = new HashMap<>();
            if (me != null) unread.put(me, map);
        }
        return map;
    }

    private RecentContact recent(String me, String sessionId) {
        List<IMMessage> list = session(me, sessionId);
        Integer n = unreadOf(me).get(sessionId);
        return new RecentContact(sessionId, SessionTypeEnum.P2P, list.get(list.size() - 1), n == null ? 0 : n);
    }

    /** Status-bar notification per conversation, as toggleNotification and the config ask. */
    private void showNotification(IMMessage msg, RecentContact contact) {
        Context ctx = NIMClient.getContext();
        StatusBarNotificationConfig cfg = NIMClient.getStatusBarNotificationConfig();
        if (ctx == null || !NIMClient.isNotificationEnabled() || inDownTime(cfg)) return;
        SDKOptions options = NIMClient.getOptions();
        String title = msg.getFromAccount();
        Bitmap avatar = null;
        if (options.userInfoProvider != null) {
            String name = options.userInfoProvider.getDisplayNameForMessageNotifier(msg.getFromAccount(),
                    msg.getSessionId(), msg.getSessionType());
            if (!TextUtils.isEmpty(name)) title = name;
            avatar = options.userInfoProvider.getAvatarForMessageNotifier(msg.getSessionType(), msg.getSessionId());
        }
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder b;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(NOTIFY_TAG, "消息", NotificationManager.IMPORTANCE_DEFAULT));
            b = new Notification.Builder(ctx, NOTIFY_TAG);
        } else {
            b = new Notification.Builder(ctx);
        }
        b.setSmallIcon(cfg != null && cfg.notificationSmallIconId != 0 ? cfg.notificationSmallIconId : ctx.getApplicationInfo().icon)
                .setContentTitle(title).setContentText(contact.getContent()).setTicker(contact.getContent())
                .setWhen(msg.getTime()).setAutoCancel(true);
        if (avatar != null) b.setLargeIcon(avatar);
        if (cfg != null) {
            if (cfg.showBadge) b.setNumber(getTotalUnreadCount());
            if (cfg.ledOnMs > 0 && cfg.ledOffMs > 0) b.setLights(cfg.ledARGB, cfg.ledOnMs, cfg.ledOffMs);
            if (!TextUtils.isEmpty(cfg.notificationSound)) b.setSound(Uri.parse(cfg.notificationSound));
            if (cfg.notificationEntrance != null) {
                Intent intent = new Intent(ctx, cfg.notificationEntrance)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
                b.setContentIntent(PendingIntent.getActivity(ctx, msg.getSessionId().hashCode(), intent, flags));
            }
        }
        nm.notify(NOTIFY_TAG, msg.getSessionId().hashCode(), b.build());
    }

    private static boolean inDownTime(StatusBarNotificationConfig cfg) {
        if (cfg == null || !cfg.downTimeToggle || cfg.downTimeBegin == null || cfg.downTimeEnd == null) return false;
        Calendar c = Calendar.getInstance();
        int now = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
        int begin = minutes(cfg.downTimeBegin), end = minutes(cfg.downTimeEnd);
        return begin <= end ? now >= begin && now <= end : now >= begin || now <= end;
    }

    private static int minutes(String hhmm) {
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0].trim()) * 60 + Integer.parseInt(p[1].trim());
    }
}
