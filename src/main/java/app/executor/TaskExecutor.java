/*
 * Builds one shared thread pool whose core and maximum sizes come from TaskPool, and exposes it
 * through the public executor field of the static instance. Callers submit work to that field
 * directly.
 */
package app.executor;

import app.concurrent.TaskPool;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import tasks.TaskLimiter;

public final class TaskExecutor {
    public static final TaskExecutor instance = new TaskExecutor();
    public final ThreadPoolExecutor executor;

    public TaskExecutor() {
        TaskPool taskPool = TaskPool.INSTANCE;
        // The queue is unbounded, so ThreadPoolExecutor never starts threads beyond the core size,
        // because extra tasks wait in the queue instead.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(
                TaskPool.corePoolSize,
                TaskPool.maxPoolSize,
                1,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>()
        );
        // Core threads also exit after one idle second, so an unused pool holds no threads. The
        // nonzero keep-alive above is required for this call.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        this.executor = threadPoolExecutor;
        TaskLimiter taskLimiter = TaskPool.INSTANCE.limiter;
    }
}
