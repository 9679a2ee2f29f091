package com.pelnemex.common;

import android.os.Handler;

import com.blankj.utilcode.util.ThreadUtils;

/** The shared Handler bound to the main looper (utilcode's), for posting work onto the UI thread. */
public final class HandlerUtil {
    private HandlerUtil() {
    }

    /**
     * Delegates to utilcode, so every caller posts through the same main-looper Handler.
     */
    public static Handler getMainHandler() {
        return ThreadUtils.getMainHandler();
    }
}
