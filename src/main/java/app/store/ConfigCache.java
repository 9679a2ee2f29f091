package app.store;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class ConfigCache {
    public static Map cache;

    static {
        // The created map is discarded, so cache remains null after class initialisation.
        new LinkedHashMap();
    }
}
