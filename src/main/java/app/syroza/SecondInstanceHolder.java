/*
 * Holds one shared SecondScheduler, created when this class is first initialized.
 */
package app.syroza;

import app.scheduler.SecondScheduler;

public abstract class SecondInstanceHolder {
    public static final SecondScheduler instance = new SecondScheduler();
}
