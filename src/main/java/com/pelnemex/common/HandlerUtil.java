package com.pelnemex.common;

import android.os.Handler;
import android.os.Looper;

/** One shared Handler bound to the main looper, for posting work onto the UI thread. */
public final class HandlerUtil {

    private static volatile Handler mainHandler;

    private HandlerUtil() {
    }

    public static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (HandlerUtil.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }
}
