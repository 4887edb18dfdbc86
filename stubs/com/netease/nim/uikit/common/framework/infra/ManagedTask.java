package com.netease.nim.uikit.common.framework.infra;

/** Stand-in for the NIM UIKit's background task: execute runs on a worker thread. */
public abstract class ManagedTask {
    private volatile boolean cancelled;

    protected abstract Object[] execute(Object[] params);

    public boolean isCancelled() {
        return cancelled;
    }

    void cancel() {
        cancelled = true;
    }

    void run(Object[] params) {
        if (!cancelled) execute(params);
    }
}
