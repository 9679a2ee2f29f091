/*
 * Runs work through an ExecutorService in two ways: enqueue chains each runnable after the
 * previously enqueued one as a Task, while execute hands a runnable straight to the executor with
 * no ordering.
 */
package tasks;

import app.mine.CallbackDispatcher;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SerialExecutor implements Executor {
    public final Object lock = new Object();
    public final ExecutorService executor;
    /**
     * Starts as a task already completed with null, so the first enqueue has a finished task to
     * chain onto.
     */
    public Task tail;

    public SerialExecutor(ExecutorService executorService) {
        tail = Tasks.forResult((Object) null);
        executor = executorService;
    }

    public final Task enqueue(Runnable runnable) {
        // The lock makes reading and replacing tail a single step; without it two callers could
        // chain onto the same tail and lose their order.
        synchronized (lock) {
            CallbackDispatcher dispatcher = new CallbackDispatcher(
                    runnable,
                    19
            );
            Task t = tail.continueWithTask(executor, dispatcher);
            tail = t;
            return t;
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
