/*
 * Singleton default dispatcher whose scheduler is built once, in the static initializer, from the
 * SchedulerSettings pool sizes, keep-alive time and name. limitedParallelism gives back this
 * dispatcher, or a named wrapper, when the request reaches the core pool size, and otherwise
 * defers to the parent. Closing it always throws.
 */
package dispatchers;

import runtime.TaskDispatcher;

import support.NamedTaskDispatcher;
import support.Parallelism;

public final class CoroutineContext extends BaseDispatcher {
    public static final CoroutineContext INSTANCE;

    @Override
    public final String toString() {
        return "Dispatchers.Default";
    }

    static {
        int corePoolSize = SchedulerSettings.corePoolSize;
        int maxPoolSize = SchedulerSettings.maxPoolSize;
        long keepAliveTime = SchedulerSettings.keepAliveTime;
        String schedulerName = SchedulerSettings.schedulerName;
        CoroutineContext coroutineContext = new CoroutineContext();
        coroutineContext.scheduler = new TaskScheduler(keepAliveTime, schedulerName, corePoolSize, maxPoolSize);
        INSTANCE = coroutineContext;
    }

    @Override
    public final TaskDispatcher limitedParallelism(int parallelism, String name) {
        Parallelism.check(parallelism);
        // With corePoolSize 4, a request of 4 and a null name returns this, the same request with
        // a name returns a NamedTaskDispatcher, and a request of 3 goes to super.
        return parallelism >= SchedulerSettings.corePoolSize ? name != null ? new NamedTaskDispatcher(this, name) : this : super.limitedParallelism(parallelism, name);
    }

    @Override
    public final void close() {
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }
}
