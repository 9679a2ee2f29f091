/*
 * Scheduler task that wraps a plain Runnable together with the timestamp and blocking flag kept by
 * SchedulerTask, and runs by calling the wrapped Runnable directly on the current thread.
 */
package dispatchers;

import app.events.StringBuilderUtils;

import runtime.CoroutineLauncher;

public final class RunnableTask extends SchedulerTask {

    public final Runnable runnable;

    @Override // java.lang.Runnable
    public final void run() {
        this.runnable.run();
    }

    public RunnableTask(Runnable runnable, long j, boolean z) {
        super(j, z);
        this.runnable = runnable;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Task[");
        Runnable runnable = this.runnable;
        // A blocking runnable of class Foo with timestamp 100 prints as Task[Foo@ followed by the
        // hexAddress text and then , 100, Blocking].
        StringBuilder prefix = sb.append(runnable.getClass().getSimpleName()).append('@').append(CoroutineLauncher.hexAddress(runnable)).append(", ").append(this.timestamp).append(", ");
        return StringBuilderUtils.appendStringThenChar(prefix, this.blocking ? "Blocking" : "Non-blocking", ']');
    }
}
