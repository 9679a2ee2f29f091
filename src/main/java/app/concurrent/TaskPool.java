/*
 * Holds one shared TaskPool instance, a TaskLimiter built with 1, and pool sizes worked out from
 * the processor count.
 */
package app.concurrent;

import app.limiter.TaskLimiter;

/**
 * 任务池
 */
public final class TaskPool {
    public static final TaskPool INSTANCE = new TaskPool();

    public final TaskLimiter limiter = new TaskLimiter(1);
    public static final int corePoolSize;
    public static final int maxPoolSize;

    static {
        int cores = Runtime.getRuntime().availableProcessors();
        corePoolSize = cores + 1;
        // With 4 processors, corePoolSize is 5 and maxPoolSize is 9.
        maxPoolSize = cores * 2 + 1;
    }
}
