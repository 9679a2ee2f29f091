/*
 * Holds one shared DefaultScheduler, created when this class is first initialized.
 */
package app.syroza;

import app.scheduler.DefaultScheduler;

public abstract class DefaultInstanceHolder {
    public static final DefaultScheduler instance = new DefaultScheduler();
}
