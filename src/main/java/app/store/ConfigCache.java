package app.store;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class ConfigCache {
    public static Map cache;
    /** Global persisted data read back at startup (StartupTask kind 11); null until loaded. */
    public static Map globalPersistData;

    static {
        // The shared cache map is created during class initialisation.
        cache = new LinkedHashMap();
    }
}
