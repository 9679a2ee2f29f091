package app.thread;

import kotlin.jvm.functions.Function0;

/**
 * A plain background thread that runs one task once when started. The kind is the selector the
 * callers pass; 0 (the only one used) runs the task and ignores its result.
 */
public final class WorkerThread2 extends Thread {
    private final Function0<?> task;
    private final int kind;

    public WorkerThread2(Function0<?> task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The task runs on this thread only through start(). Calling run() directly runs it on the
        // caller's thread.
        task.invoke();
    }
}
