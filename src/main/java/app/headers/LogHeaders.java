package app.headers;

import app.config.ConfigProvider;
import app.metadata.HeaderRegistry;
import app.metadata.HeaderSources;

/**
 * Loading this class registers three Firebase client header keys, all against the same shared
 * provider from HeaderSources.
 */
public final class LogHeaders {
    // Registers the request header keys when the class is loaded
    static {
        ConfigProvider provider = HeaderSources.provider;
        HeaderRegistry.register("x-firebase-client-log-type", provider);
        HeaderRegistry.register("x-firebase-client", provider);
        HeaderRegistry.register("x-firebase-gmpid", provider);
    }
}
