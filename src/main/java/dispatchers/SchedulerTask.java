package dispatchers;

/**
 * Both fields are non-final, so they can be changed after construction.
 */
public abstract class SchedulerTask implements Runnable {

    public long timestamp;

    public boolean blocking;

    public SchedulerTask(long j, boolean z) {
        this.timestamp = j;
        this.blocking = z;
    }
}
