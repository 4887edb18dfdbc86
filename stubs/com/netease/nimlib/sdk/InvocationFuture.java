package com.netease.nimlib.sdk;

/** Stand-in for the NIM SDK's pending-result handle. */
public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
