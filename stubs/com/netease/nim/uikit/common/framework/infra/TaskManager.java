package com.netease.nim.uikit.common.framework.infra;

/** Stand-in for the NIM UIKit's task manager interface. */
public interface TaskManager {
    /** Runs the task on the manager's worker. */
    void schedule(ManagedTask task);

    /** Drops the tasks not started yet; a running task finishes, with isCancelled() true. */
    void cancelAll();

    /** Cancels everything and stops the worker. */
    void shutdown();
}
