/*
 * Holds one shared HandlerScheduler, created when this class is first initialized.
 */
package app.syroza;

import app.scheduler.HandlerScheduler;

public abstract class HandlerInstanceHolder {
    public static final HandlerScheduler instance = new HandlerScheduler();
}
