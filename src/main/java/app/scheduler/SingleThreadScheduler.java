/*
 * Scheduler backed by a one-thread ScheduledExecutorService. The constructor builds it from a
 * shared thread factory and publishes it through executorRef. createWorker and scheduleDirect both
 * use whatever executor executorRef holds at call time, so all their work shares that single
 * thread.
 */
package app.scheduler;

import app.agent.util.AgentUtils;
import disposables.Disposable;
import internal.EmptyDisposable;
import reactive.Scheduler;
import reactive.Worker;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleThreadScheduler extends Scheduler {
    public static final ScheduledExecutorService shutdownPool;
    public static final NamedThreadFactory threadFactory;

    public final AtomicReference<ScheduledExecutorService> executorRef = new AtomicReference();

    static {
        // A pool with no core threads, shut down immediately, so it accepts no tasks.
        shutdownPool = Executors.newScheduledThreadPool(0);
        shutdownPool.shutdown();
        // Reads the priority from the system property rx2.single-priority (default 5) and clamps
        // it to 1..10, so 0 becomes 1 and 15 becomes 10.
        int rs = Math.max(1, Math.min(10, Integer.getInteger("rx2.single-priority", 5).intValue()));
        threadFactory = new NamedThreadFactory("RxSingleScheduler", rs, true);
    }

    public SingleThreadScheduler() {
        boolean purgeEnabled = SchedulerPoolFactory.PURGE_ENABLED;
        ScheduledExecutorService s = Executors.newScheduledThreadPool(1, threadFactory);

        // When purging is enabled, a ScheduledThreadPoolExecutor is recorded in
        // SchedulerPoolFactory.POOLS keyed by itself; any other executor type is skipped.
        if (SchedulerPoolFactory.PURGE_ENABLED) {
            if (s instanceof ScheduledThreadPoolExecutor) {
                ScheduledThreadPoolExecutor stpe = (ScheduledThreadPoolExecutor) s;
                SchedulerPoolFactory.POOLS.put(stpe, s);
            };
        }
        this.executorRef.lazySet(s);
    }

    @Override
    public final Worker createWorker() {
        return new ScheduledWorker((ScheduledExecutorService) executorRef.get());
    }

    @Override
    public final Disposable scheduleDirect(Runnable runnable) {
        TimeUnit timeUnit = TimeUnit.NANOSECONDS;

        DialogClickListener dialogClickListener = new DialogClickListener(runnable);
        try {
            Future future = ((ScheduledExecutorService) this.executorRef.get()).submit(dialogClickListener);
            // The future is stored on the wrapper after submit, and that same wrapper is returned
            // to the caller as the Disposable.
            dialogClickListener.setFuture(future);
            return dialogClickListener;
        } catch (RejectedExecutionException e5) {
            AgentUtils.reportUndeliverable(e5);
            return EmptyDisposable.INSTANCE;
        }
    }
}
