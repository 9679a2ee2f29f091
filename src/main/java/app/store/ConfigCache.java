package app.store;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class ConfigCache {
    public static Map cache;
    /** Global persisted data read back at startup (StartupTask kind 11); null until loaded. */
    public static Map globalPersistData;

    static {
        // The created map is discarded, so cache remains null after class initialisation.
        new LinkedHashMap();
    }
}
