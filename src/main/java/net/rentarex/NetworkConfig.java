/*
 * Builds one shared OkHttpClient when the class is first loaded, with a 30-second connect timeout,
 * a 60-second read timeout and a 30-second write timeout.
 */
package net.rentarex;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public abstract class NetworkConfig {
    public static final OkHttpClient client;

    static {
        long timeoutSeconds = 30;
        OkHttpClient.Builder connectTimeout = new OkHttpClient.Builder().connectTimeout(timeoutSeconds, TimeUnit.SECONDS);
        TimeUnit timeUnit = TimeUnit.SECONDS;
        client = connectTimeout.readTimeout(60L, timeUnit).writeTimeout(timeoutSeconds, timeUnit).build();
    }
}
