package com.netease.nim.avchatkit.common.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the kit's stack of open screens; the top one hosts dialogs raised from broadcasts. */
public class ActivityManager {
    private static final ActivityManager instance = new ActivityManager();
    private final List<Activity> stack = new ArrayList<>();

    public static ActivityManager getInstance() {
        return instance;
    }

    public synchronized void pushActivity(Activity activity) {
        stack.remove(activity);
        stack.add(activity);
    }

    public synchronized void popActivity(Activity activity) {
        stack.remove(activity);
    }

    /** The screen opened last and not closed yet, or null. */
    public synchronized Activity currentActivity() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }
}
