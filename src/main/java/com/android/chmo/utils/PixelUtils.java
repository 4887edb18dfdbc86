package com.android.chmo.utils;

import android.util.DisplayMetrics;

import com.android.chmo.app.ChmoApplication;

/**
 * 屏幕尺寸（像素）
 */
public class PixelUtils {

    private static DisplayMetrics metrics() {
        return ChmoApplication.getApp().getResources().getDisplayMetrics();
    }

    public static int getWindowWidth() {
        return metrics().widthPixels;
    }

    public static int getWindowHeight() {
        return metrics().heightPixels;
    }

}
