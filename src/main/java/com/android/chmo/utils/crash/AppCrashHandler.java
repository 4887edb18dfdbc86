/*
 * Installs one process-wide handler for uncaught exceptions: the first getInstance call registers
 * it and remembers the default handler that was set before. On a crash it saves a report through
 * CrashSaver, then passes the same thread and throwable on to that earlier handler.
 */
package com.android.chmo.utils.crash;

import android.content.Context;

/**
 * 全局未捕获异常处理：先由CrashSaver保存崩溃日志，再交给原来的默认处理器
 */
public class AppCrashHandler implements Thread.UncaughtExceptionHandler {

    private static AppCrashHandler instance;

    private final Context context;
    private final Thread.UncaughtExceptionHandler previous;

    private AppCrashHandler(Context context) {
        // The context is held for the life of the process, so the application context is preferred
        // and the given one is only a fallback.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Only the first call's context is used; later calls return the existing handler and ignore
     * their argument.
     */
    public static synchronized AppCrashHandler getInstance(Context context) {
        if (instance == null) {
            instance = new AppCrashHandler(context);
        }
        return instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            CrashSaver.save(context, ex, true);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }

}
