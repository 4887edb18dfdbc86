package com.netease.nimlib.sdk.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

/** Stand-in for the NIM SDK's process helper. */
public class NIMUtil {
    /** True in the app's main process (named like the package); true as well when the name can't be read. */
    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) return true;
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == Process.myPid() && info.processName != null) {
                return info.processName.equals(context.getPackageName());
            }
        }
        return true;
    }
}
