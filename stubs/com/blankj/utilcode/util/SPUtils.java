package com.blankj.utilcode.util;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for utilcode 1.x's SPUtils: booleans in the app's "spUtils" SharedPreferences. */
public final class SPUtils {
    private static SPUtils instance;
    private final SharedPreferences sp;

    private SPUtils() {
        sp = Utils.getApp().getSharedPreferences("spUtils", Context.MODE_PRIVATE);
    }

    public static synchronized SPUtils getInstance() {
        if (instance == null) instance = new SPUtils();
        return instance;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
