package com.netease.nim.uikit.common.framework.infra;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** Stand-in for the NIM UIKit's small thread pool: up to config.max daemon threads named after the pool. */
public class TaskExecutor {

    public static class Config {
        public final int core;
        public final int max;
        public final int timeout;
        public final boolean allowCoreTimeOut;

        /** timeout: ms an idle thread lives; allowCoreTimeOut: idle threads may all end. */
        public Config(int core, int max, int timeout, boolean allowCoreTimeOut) {
            this.core = core;
            this.max = max;
            this.timeout = timeout;
            this.allowCoreTimeOut = allowCoreTimeOut;
        }
    }

    private final ThreadPoolExecutor pool;

    public TaskExecutor(final String name, Config config) {
        final AtomicInteger count = new AtomicInteger();
        int max = Math.max(1, config.max);
        // Queued tasks start threads only up to the core size, so the pool is sized at max and
        // idle threads above config.core (all of them, with allowCoreTimeOut) end after timeout.
        pool = new ThreadPoolExecutor(max, max, Math.max(1, config.timeout), TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, name + "#" + count.incrementAndGet());
                t.setDaemon(true);
                return t;
            }
        });
        pool.allowCoreThreadTimeOut(config.allowCoreTimeOut || config.core < max);
    }

    public Future<?> execute(Runnable runnable) {
        return pool.submit(runnable);
    }

    /** Stops the pool: queued tasks are dropped, running ones interrupted. */
    public void shutdown() {
        pool.shutdownNow();
    }
}
