/*
 * Abstract Scheduler subclass with a static priority field set to zero.
 */
package app.scheduler;

import reactive.Scheduler;

public abstract class SchedulerConstants extends Scheduler {
    public static final int priority;

    static {
        priority = 0;
    }
}
