/*
 * Immutable wrapper holding one long value, set once at construction.
 */
package coroutine;

public final class TimeStamp {
    public final long value;

    public TimeStamp(long value) {
        super();
        this.value = value;
    }
}
