package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;

/**
 * Part of the NIM SDK stand-in: the other side of a conversation, in place of a second phone and
 * the IM server. Used by the start command, tries and tests.
 * <ul>
 * <li>{@link #sendText(String, String)}: the peer {@code fromAccount} sends a text message to the
 * logged-in account. It is stored in the P2P session with that peer, counts as unread unless that
 * chat is open, may show a status-bar notification, and MsgServiceObserve's receive-message and
 * recent-contact observers are told.</li>
 * <li>{@link #sendCustomNotification(String, String)}: the peer sends a custom notification
 * (content as given) to the logged-in account; observeCustomNotification observers get it.</li>
 * <li>{@link #setProfile(String, String, String)}: the peer's name and avatar URL as IM user info.</li>
 * </ul>
 * Delivery happens on the main thread (posted; under Robolectric, idle the main looper). Both
 * throw IllegalStateException when no account is logged in.
 */
public final class PeerSide {
    private PeerSide() {
    }

    public static IMMessage sendText(String fromAccount, String text) {
        String me = requireAccount();
        final IMMessage msg = MessageBuilder.create(fromAccount, SessionTypeEnum.P2P, fromAccount,
                MsgDirectionEnum.In, text, null);
        post(me, new Runnable() {
            @Override
            public void run() {
                NIMClient.getService(MsgService.class).receive(msg);
            }
        });
        return msg;
    }

    public static CustomNotification sendCustomNotification(String fromAccount, String content) {
        String me = requireAccount();
        final CustomNotification n = new CustomNotification();
        n.setSessionId(fromAccount);
        n.setSessionType(SessionTypeEnum.P2P);
        n.setFromAccount(fromAccount);
        n.setContent(content);
        post(me, new Runnable() {
            @Override
            public void run() {
                NIMClient.getService(MsgService.class).receiveCustomNotification(n);
            }
        });
        return n;
    }

    public static void setProfile(String account, String name, String avatar) {
        NIMClient.getService(UserService.class).saveUserInfo(account, name, avatar);
    }

    private static String requireAccount() {
        String me = NIMClient.getAccount();
        if (me == null) throw new IllegalStateException("no IM account is logged in");
        return me;
    }

    /** Dropped if the account changed (logout/login) before delivery. */
    private static void post(final String me, final Runnable delivery) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (me.equals(NIMClient.getAccount())) delivery.run();
            }
        });
    }
}
