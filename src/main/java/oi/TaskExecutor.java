package oi;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Where HTTP results are handed back: the main thread, so callbacks may touch views. */
public final class TaskExecutor {
    public static final TaskExecutor INSTANCE = new TaskExecutor();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Each execute posts the task to the main looper's queue, so tasks run later, in the order
     * given, and never inline on the calling thread.
     */
    private final Executor mainExecutor = mainHandler::post;

    private TaskExecutor() {
    }

    public Executor callbackExecutor() {
        return mainExecutor;
    }
}
