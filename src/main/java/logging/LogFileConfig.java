/*
 * Holds a log directory and a retention day count as public fields.
 */
package logging;

import java.io.File;
import java.text.SimpleDateFormat;

public final class LogFileConfig {

    public File directory;

    public int retentionDays;

    static {
        new SimpleDateFormat("yy.MM.dd.HH");
    }
}
