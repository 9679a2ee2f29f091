/*
 * Holds one shared SingleThreadScheduler, created when this class is first initialized.
 */
package app.syroza;

import app.scheduler.SingleThreadScheduler;

public abstract class ThirdInstanceHolder {
    public static final SingleThreadScheduler instance = new SingleThreadScheduler();
}
