/*
 * Base for scheduler tasks: a Runnable that carries a timestamp and a blocking flag, both set at
 * construction and both left mutable.
 */
package dispatchers;

public abstract class SchedulerTask implements Runnable {

    public long timestamp;

    public boolean blocking;

    public SchedulerTask(long timestamp, boolean blocking) {
        this.timestamp = timestamp;
        this.blocking = blocking;
    }
}
