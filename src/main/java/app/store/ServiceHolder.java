package app.store;

import app.context.AppContextHolder;

/**
 * Holds the shared application context holder.
 */
public abstract class ServiceHolder {
    /**
     * Single shared holder created at class load; its context must be set before getAppContext is
     * called.
     */
    public static final AppContextHolder lock = new AppContextHolder();
}
