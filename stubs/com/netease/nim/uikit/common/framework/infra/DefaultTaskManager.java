package com.netease.nim.uikit.common.framework.infra;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Future;

/** Stand-in for the NIM UIKit's task manager: tasks go to the worker and can be cancelled together. */
public class DefaultTaskManager implements TaskManager {
    private final TaskExecutor worker;
    private final Map<ManagedTask, Future<?>> pending = new HashMap<>();

    public DefaultTaskManager(TaskExecutor worker) {
        this.worker = worker;
    }

    @Override
    public synchronized void schedule(final ManagedTask task) {
        for (Iterator<Future<?>> it = pending.values().iterator(); it.hasNext(); ) {
            if (it.next().isDone()) it.remove();
        }
        pending.put(task, worker.execute(new Runnable() {
            @Override
            public void run() {
                task.run(new Object[0]);
            }
        }));
    }

    @Override
    public synchronized void cancelAll() {
        for (Map.Entry<ManagedTask, Future<?>> e : pending.entrySet()) {
            e.getKey().cancel();
            e.getValue().cancel(false);
        }
        pending.clear();
    }

    @Override
    public void shutdown() {
        cancelAll();
        worker.shutdown();
    }
}
