package app.context;

import android.content.Context;

/**
 * Holds the application context once startup has set it; stays null before that.
 */
public final class AppContextHolder {
    /**
     * Volatile: a context set on one thread is visible to readers on any other.
     */
    public volatile Context context;
}
