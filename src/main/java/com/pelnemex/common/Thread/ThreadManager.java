package com.pelnemex.common.Thread;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.HashMap;
import java.util.Map;

/**
 * Shared thread pools: a short pool for quick jobs, a long pool for slow ones (network, files) and
 * named single-thread pools that run their jobs in submission order.
 */
public final class ThreadManager {

    /**
     * At least 2, so a single-core device still gets 3 short and 5 long threads; 8 cores give 9
     * and 17.
     */
    private static final int CPU = Math.max(2, Runtime.getRuntime().availableProcessors());
    private static final String DEFAULT_SINGLE = "default";

    private static volatile ThreadPoolProxy shortPool;
    private static volatile ThreadPoolProxy longPool;
    /**
     * Guarded by synchronizing on the map itself, since a HashMap is not thread-safe.
     */
    private static final Map<String, ThreadPoolProxy> singlePools = new HashMap<>();

    private ThreadManager() {
    }

    public static ThreadPoolProxy getShortPool() {
        if (shortPool == null) {
            synchronized (ThreadManager.class) {
                if (shortPool == null) {
                    // Core equals max and the queue is unbounded, so the pool never grows past CPU
                    // + 1; extra jobs wait in the queue.
                    shortPool = new ThreadPoolProxy(CPU + 1, CPU + 1, 5000L, "short");
                }
            }
        }
        return shortPool;
    }

    public static ThreadPoolProxy getLongPool() {
        if (longPool == null) {
            synchronized (ThreadManager.class) {
                if (longPool == null) {
                    longPool = new ThreadPoolProxy(2 * CPU + 1, 2 * CPU + 1, 5000L, "long");
                }
            }
        }
        return longPool;
    }

    public static ThreadPoolProxy getSinglePool() {
        return getSinglePool(DEFAULT_SINGLE);
    }

    /**
     * One pool per name, never removed; jobs under the same name run one at a time in order.
     */
    public static ThreadPoolProxy getSinglePool(String name) {
        synchronized (singlePools) {
            ThreadPoolProxy pool = singlePools.get(name);
            if (pool == null) {
                pool = new ThreadPoolProxy(1, 1, 5000L, "single-" + name);
                singlePools.put(name, pool);
            }
            return pool;
        }
    }

    public static class ThreadPoolProxy {
        private final int corePoolSize;
        private final int maximumPoolSize;
        private final long keepAliveTime;
        private final String name;
        private ThreadPoolExecutor pool;

        public ThreadPoolProxy(int corePoolSize, int maximumPoolSize, long keepAliveTime, String name) {
            this.corePoolSize = corePoolSize;
            this.maximumPoolSize = maximumPoolSize;
            this.keepAliveTime = keepAliveTime;
            this.name = name;
        }

        /**
         * A missing or shut-down executor is replaced by a fresh one, so execute keeps accepting
         * jobs.
         */
        private synchronized ThreadPoolExecutor executor() {
            if (pool == null || pool.isShutdown()) {
                final AtomicInteger count = new AtomicInteger();
                ThreadFactory factory = r -> {
                    Thread t = new Thread(r, "pool-" + name + "-" + count.incrementAndGet());
                    // Daemon threads do not keep the JVM alive on their own.
                    t.setDaemon(true);
                    return t;
                };
                pool = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime,
                        TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), factory);
                // Core threads also end after keepAliveTime idle (5 s for every pool here), so an
                // unused pool holds no threads.
                pool.allowCoreThreadTimeOut(true);
            }
            return pool;
        }

        public void execute(Runnable runnable) {
            // A null job is dropped instead of letting the executor throw.
            if (runnable != null) {
                executor().execute(runnable);
            }
        }
    }
}
