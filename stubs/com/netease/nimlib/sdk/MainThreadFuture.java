package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Part of the NIM SDK stand-in (no counterpart in the app's code): a result already decided by the
 * in-process services, handed to the callback on the main thread unless aborted first.
 */
public class MainThreadFuture<T> implements AbortableFuture<T> {
    /** Failure code of the stand-in when no account is logged in. */
    public static final int CODE_NOT_LOGGED_IN = 1000;

    private final T result;
    private final int failCode;
    private volatile boolean aborted;

    private MainThreadFuture(T result, int failCode) {
        this.result = result;
        this.failCode = failCode;
    }

    public static <T> MainThreadFuture<T> success(T result) {
        return new MainThreadFuture<>(result, 0);
    }

    public static <T> MainThreadFuture<T> failure(int code) {
        return new MainThreadFuture<>(null, code);
    }

    @Override
    public void setCallback(final RequestCallback<T> callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (aborted) return;
                if (failCode == 0) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailed(failCode);
                }
            }
        });
    }

    @Override
    public boolean abort() {
        aborted = true;
        return true;
    }
}
