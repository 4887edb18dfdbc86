package com.netease.nim.uikit.common.util.log;

import android.util.Log;

/** Stand-in for the NIM UIKit's logger: goes to logcat. */
public class LogUtil {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
