/*
 * Dispatcher base that forwards every task to a shared TaskScheduler, which is also returned as
 * its Executor. A normal dispatch and a yield dispatch differ only in the int passed to
 * dispatchDefault, 6 versus 2.
 */
package dispatchers;

import continuations.CoroutineContinuation;

import java.util.concurrent.Executor;

import runtime.ExecutorTaskDispatcher;

public abstract class BaseDispatcher extends ExecutorTaskDispatcher {

    /**
     * This class leaves it null, and CoroutineContext assigns it in its static initializer before
     * publishing its instance.
     */
    public TaskScheduler scheduler;

    @Override
    public final void dispatch(CoroutineContinuation coroutineContinuation, Runnable runnable) {
        TaskScheduler.dispatchDefault(this.scheduler, runnable, 6);
    }

    @Override
    public final Executor getExecutor() {
        return this.scheduler;
    }

    @Override
    public final void dispatchYield(CoroutineContinuation coroutineContinuation, Runnable runnable) {
        TaskScheduler.dispatchDefault(this.scheduler, runnable, 2);
    }
}
