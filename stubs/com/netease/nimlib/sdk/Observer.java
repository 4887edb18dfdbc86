package com.netease.nimlib.sdk;

/** Stand-in for the NIM SDK's event observer: receives the events it is registered for, on the main thread. */
public interface Observer<T> {
    void onEvent(T t);
}
