/*
 * Holds the System.nanoTime value captured when this class is initialized.
 */
package app.util2;

public abstract class Clock {
    public static final int ZERO = 0;
    public static final long startNanos = System.nanoTime();
}
