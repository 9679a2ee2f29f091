/*
 * Static holder whose class initializer registers three request header names with HeaderRegistry,
 * each tied to the shared HeaderSources provider. Reading kind, which is not a compile-time
 * constant, loads the class and so triggers this registration once.
 */
package app.headers;

import app.config.ConfigProvider;
import app.metadata.HeaderRegistry;
import app.metadata.HeaderSources;

public abstract class GoogleHeaders {
    public static final int kind;

    // Registers the request header keys when the class is loaded
    static {
        kind = 0;
        ConfigProvider provider = HeaderSources.provider;
        HeaderRegistry.register("x-goog-api-client", provider);
        HeaderRegistry.register("google-cloud-resource-prefix", provider);
        HeaderRegistry.register("x-goog-request-params", provider);
    }
}
