/*
 * Formats a crash report as text lines: count, time, package with version, device and Android
 * release, the crash text, and, when asked, this process's recent logcat. snapshot only formats
 * what the caller passes in (date, crash text, count), and recentLog runs logcat as a child
 * process and reads back its output. The field order is fixed because the saved count is read back
 * from the first line.
 */
package com.android.chmo.utils.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * 崩溃日志内容：第一行必须是 count:N（CrashSaver读回计数），然后是时间、应用与设备信息、堆栈
 */
class CrashSnapshot {

    static String snapshot(Context context, boolean saveLog, String date, String crash, int num) {
        StringBuilder sb = new StringBuilder();
        sb.append("count:").append(num).append('\n');
        sb.append("time:").append(date).append('\n');
        try {
            // If the package info can't be read, the line falls back to the package name without a
            // version, and the report is still built.
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            sb.append("app:").append(context.getPackageName()).append(' ')
                    .append(pi.versionName).append('(').append(pi.versionCode).append(")\n");
        } catch (Exception e) {
            sb.append("app:").append(context.getPackageName()).append('\n');
        }
        sb.append("device:").append(Build.MANUFACTURER).append(' ').append(Build.MODEL)
                .append(", Android ").append(Build.VERSION.RELEASE)
                .append(" (API ").append(Build.VERSION.SDK_INT).append(")\n");
        sb.append("crash:\n").append(crash).append('\n');
        // With saveLog false the report ends after the crash section, and no logcat process is
        // started.
        if (saveLog) {
            sb.append("log:\n").append(recentLog()).append('\n');
        }
        return sb.toString();
    }

    /**
     * 本进程最近的logcat输出；无法读取时返回原因
     */
    private static String recentLog() {
        StringBuilder sb = new StringBuilder();
        try {
            // -d dumps the buffer and exits, so the read loop ends; -t 200 keeps only the last 200
            // lines; --pid limits them to this process.
            Process p = Runtime.getRuntime().exec(new String[]{"logcat", "-d", "-v", "time", "-t", "200",
                    "--pid=" + android.os.Process.myPid()});
            BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
            reader.close();
        } catch (Exception e) {
            // Any lines read before a failure stay in the result, followed by the reason.
            sb.append("unavailable: ").append(e);
        }
        return sb.toString();
    }

}
