// Stand-in for the China Unicom one-key login SDK (com.sdk.base / com.sdk.mobile), which the registry
// does not serve and which is not rebuilt here: one-key login is never available in this build.
// Login requests are answered through the CallBack with a failure.
package com.sdk.mobile.manager.login.cucc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sdk.base.api.CallBack;

public class UiOauthManager {
    /** Code of every answer: the one-key service is not present. */
    private static final int CODE_UNAVAILABLE = 1;
    private static final int STATUS_UNAVAILABLE = -1;

    private static volatile UiOauthManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UiOauthManager() {
    }

    public static UiOauthManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UiOauthManager.class) {
                if (instance == null) {
                    instance = new UiOauthManager();
                }
            }
        }
        return instance;
    }

    /**
     * timeOutSeconds is ignored and the answer is posted at once.
     */
    public <T> void login(int timeOutSeconds, CallBack<T> callBack) {
        if (callBack == null) {
            return;
        }
        mainHandler.post(() -> callBack.onResult(CODE_UNAVAILABLE, "one-key login is not available",
                STATUS_UNAVAILABLE, null, ""));
    }
}
