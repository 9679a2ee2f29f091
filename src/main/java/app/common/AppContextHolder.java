package app.common;

import android.content.Context;

/**
 * Application context handed to the carrier one-key login helper when AuthController starts it;
 * null until then.
 */
public final class AppContextHolder {
    /**
     * volatile, so a context set on one thread is seen by readers on other threads.
     */
    public static volatile Context context;

    private AppContextHolder() {
    }
}
