package com.netease.nimlib.sdk.msg;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the NIM SDK's message observers: register (true) or remove (false) an observer.
 * Events are delivered on the main thread.
 */
public class MsgServiceObserve {
    private final List<Observer<CustomNotification>> notificationObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<RecentContact>>> recentObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();

    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        toggle(notificationObservers, observer, register);
    }

    /** Told, with the changed conversations, when a message is sent or received or a conversation is read. */
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        toggle(recentObservers, observer, register);
    }

    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        toggle(receiveObservers, observer, register);
    }

    // ---- called by MsgService ----

    void notifyCustomNotification(CustomNotification n) {
        dispatch(notificationObservers, n);
    }

    /**
     * Each event list here holds a single item; the NIM SDK can deliver several changes in one
     * list.
     */
    void notifyRecentContact(RecentContact changed) {
        List<RecentContact> list = new ArrayList<>();
        list.add(changed);
        dispatch(recentObservers, list);
    }

    void notifyReceiveMessage(IMMessage msg) {
        List<IMMessage> list = new ArrayList<>();
        list.add(msg);
        dispatch(receiveObservers, list);
    }

    private static <T> void toggle(List<Observer<T>> list, Observer<T> observer, boolean register) {
        if (register) {
            if (!list.contains(observer)) list.add(observer);
        } else {
            list.remove(observer);
        }
    }

    private static <T> void dispatch(final List<Observer<T>> list, final T event) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                for (Observer<T> o : list) o.onEvent(event);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
