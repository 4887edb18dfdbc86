package com.netease.nim.uikit.common.framework.infra;

/** Stand-in for the NIM UIKit's named worker pool that a task manager runs its tasks on. */
public class DefaultTaskWorker extends TaskExecutor {
    public DefaultTaskWorker(String name, Config config) {
        super(name, config);
    }
}
