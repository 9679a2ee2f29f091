/*
 * Holds DEFAULT_FLAGS, fixed at 0 in the static initializer.
 */
package login.storage;

import java.io.File;

public abstract class DbConstants {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        String filePathSeparator = File.separator;
    }
}
