/*
 * Empty type; the Logger2 constructor assigns its shared DEFAULT instance as formatter.
 */
package logging;

public final class LogDefaults {
    public static final LogDefaults DEFAULT = new LogDefaults();
}
