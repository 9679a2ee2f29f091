/*
 * IO dispatcher that has no scheduler of its own and hands every task to the default dispatcher's
 * TaskScheduler. It passes true as the second argument and uses the third to tell a yield from a
 * normal dispatch. Its limitedParallelism compares against maxPoolSize rather than corePoolSize.
 */
package dispatchers;

import continuations.CoroutineContinuation;

import runtime.TaskDispatcher;

import support.NamedTaskDispatcher;
import support.Parallelism;

public final class IoDispatcher extends TaskDispatcher {
    public static final IoDispatcher INSTANCE = new IoDispatcher();

    @Override
    public final void dispatch(CoroutineContinuation coroutineContinuation, Runnable runnable) {
        CoroutineContext.INSTANCE.scheduler.dispatch(runnable, true, false);
    }

    @Override
    public final void dispatchYield(CoroutineContinuation coroutineContinuation, Runnable runnable) {
        CoroutineContext.INSTANCE.scheduler.dispatch(runnable, true, true);
    }

    @Override
    public final TaskDispatcher limitedParallelism(int parallelism, String name) {
        Parallelism.check(parallelism);
        // With maxPoolSize 64, a request of 64 or more needs no limiting and returns this or a
        // named wrapper, while 10 goes to super.
        return parallelism >= SchedulerSettings.maxPoolSize ? name != null ? new NamedTaskDispatcher(this, name) : this : super.limitedParallelism(parallelism, name);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }
}
