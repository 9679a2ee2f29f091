// Stand-in for the China Unicom one-key login SDK (com.sdk.base / com.sdk.mobile), which the registry
// does not serve and which is not rebuilt here: one-key login is never available in this build.
package com.sdk.base.api;

import android.content.Context;

public class ToolUtils {
    /** Nothing is cached by this stand-in. */
    public static void clearCache(Context context) {
    }
}
