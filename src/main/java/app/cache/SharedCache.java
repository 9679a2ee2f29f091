/*
 * Process-wide concurrent map and monitor object, both static and shared by any code that uses
 * this class.
 */
package app.cache;

import java.util.concurrent.ConcurrentHashMap;

public abstract class SharedCache {
    public static final ConcurrentHashMap entries = new ConcurrentHashMap<>(16);
    public static final Object lock = new Object();
}
