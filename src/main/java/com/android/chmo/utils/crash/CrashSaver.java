/*
 * Writes a crash report for a throwable to a log file on external storage. The stack trace is
 * hashed into the file name, so repeats of the same crash reuse one file. When that file exists,
 * an occurrence count is read from its first line and incremented, then the file is rewritten with
 * a fresh report from CrashSnapshot.snapshot.
 */
package com.android.chmo.utils.crash;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nim.uikit.common.util.storage.StorageType;
import com.netease.nim.uikit.common.util.storage.StorageUtil;
import com.netease.nim.uikit.common.util.string.MD5;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Crash保存器
 */

class CrashSaver {
    /**
     * Returns without writing when external storage is absent.
     */
    public static final void save(Context context, Throwable ex, boolean saveLog) {
        if (!StorageUtil.isExternalStorageExist()) {
            return;
        }

        // 拿到堆栈信息
        String crash = "";
        Writer writer = null;
        PrintWriter printWriter = null;
        try {
            writer = new StringWriter();
            printWriter = new PrintWriter(writer);
            // printStackTrace already includes each "Caused by" section, and the loop then prints
            // every cause again in full.
            ex.printStackTrace(printWriter);
            Throwable cause = ex.getCause();
            while (cause != null) {
                cause.printStackTrace(printWriter);
                cause = cause.getCause();
            }
            crash = writer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (printWriter != null) {
                printWriter.close();
            }
        }
        // 生成md5文件名
        String filename = MD5.getStringMD5(crash.replaceAll("\\([^\\(]*\\)", ""));
        // The regex strips every parenthesized span such as (Foo.java:42), so traces differing
        // only in source positions share a name. An empty hash aborts the save.
        if (TextUtils.isEmpty(filename)) {
            return;
        }
        // 拿到发生时间
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        // 组装堆栈信息
        BufferedWriter bw = null;
        try {
            int num = 1;
            File file = new File(StorageUtil.getWritePath(filename + ".crashlog",
                    StorageType.TYPE_LOG));
            File parent = file.getParentFile();
            if (!parent.exists()) {
                parent.mkdirs();
            }
            if (file.exists()) {
                LineNumberReader reader = null;
                try {
                    reader = new LineNumberReader(new FileReader(file));
                    String fnum = reader.readLine();
                    // The first line is expected as "count:N", so "count: 3" gives num 4. For an
                    // empty file readLine returns null, and the exception is caught with num left
                    // at 1.
                    if (fnum.startsWith("count")) {
                        int pos = fnum.indexOf(":");
                        if (pos != -1) {
                            String scount = fnum.substring(pos + 1);
                            if (null != scount) {
                                num = Integer.parseInt(scount.trim()) + 1;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }
                // Deleting and recreating the file keeps only the latest report; the count is the
                // only history carried over.
                file.delete();
            }
            file.createNewFile();
            bw = new BufferedWriter(new FileWriter(file, true));
            bw.append(CrashSnapshot.snapshot(context, saveLog, date, crash, num));
            bw.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
