package com.netease.nimlib.sdk;

/** Stand-in for the NIM SDK's cancellable pending result (login). */
public interface AbortableFuture<T> extends InvocationFuture<T> {
    boolean abort();
}
