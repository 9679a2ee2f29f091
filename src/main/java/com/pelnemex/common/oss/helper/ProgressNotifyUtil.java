package com.pelnemex.common.oss.helper;

import android.os.Handler;
import android.os.Looper;

import com.pelnemex.common.oss.data.ResultData;
import com.pelnemex.common.oss.upload.CompleteHandler;
import com.pelnemex.common.oss.upload.ProgressHandler;

/**
 * Delivers upload progress and results to the handlers on the main thread; null handlers are
 * skipped.
 */
public final class ProgressNotifyUtil {

    /**
     * Bound to the main looper once, so every posted callback runs on the main thread, whatever
     * thread first loaded this class.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ProgressNotifyUtil() {
    }

    private static void post(Runnable runnable) {
        // On the main thread the callback runs at once, before the caller continues; from any
        // other thread it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static void onProgress(final ProgressHandler handler, final int index, final long current, final long total) {
        if (handler != null) {
            post(() -> handler.onProgress(index, current, total));
        }
    }

    public static void onSuccess(final ProgressHandler handler, final int index, final ResultData resultData) {
        if (handler != null) {
            post(() -> handler.onSuccess(index, resultData));
        }
    }

    public static void onFailure(final ProgressHandler handler, final int index, final String message) {
        if (handler != null) {
            post(() -> handler.onFailure(index, message));
        }
    }

    public static void onComplete(final CompleteHandler handler) {
        if (handler != null) {
            // notifyComplete checks for null again, so it can also be called directly by code
            // already on the main thread.
            post(() -> notifyComplete(handler));
        }
    }

    public static void notifyComplete(CompleteHandler handler) {
        if (handler != null) {
            handler.onComplete();
        }
    }

    public static void onError(final CompleteHandler handler, final int code, final String message) {
        if (handler != null) {
            post(() -> handler.onError(code, message));
        }
    }
}
