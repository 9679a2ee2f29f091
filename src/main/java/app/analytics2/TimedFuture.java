package app.analytics2;

import android.os.SystemClock;

import java.util.concurrent.Future;

/**
 * Holds a Future together with the elapsed-realtime moment it was created.
 */
public final class TimedFuture {
    public final Future future;
    public final long startTime;

    /**
     * The start time uses elapsed realtime, so it is unaffected by wall-clock changes.
     */
    public TimedFuture(Future<?> future) {
        this.future = future;
        this.startTime = SystemClock.elapsedRealtime();
    }
}
