/*
 * Holds the final start and end values of a time range.
 */
package app.pipeline;

public final class TimeRange {
    public final long end;
    public final long start;

    public TimeRange(final long start, final long end, final int n) {
        this.start = start;
        this.end = end;
    }
}
