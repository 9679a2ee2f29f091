package app;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/** Root folder for the app's own files (logs and caches written by the bundled SDK code). */
public final class AppPaths {
    /** The app's private files folder; empty when no application is running yet. */
    public static final String rootDir = resolveRootDir();

    private AppPaths() {
    }

    private static String resolveRootDir() {
        // Any failure leaves the root empty, and being static final it is never resolved again.
        try {
            Application app = Utils.getApp();
            return app.getFilesDir().getAbsolutePath();
        } catch (Throwable e) {
            return "";
        }
    }
}
