// Stand-in for the China Mobile one-key login SDK (com.cmic.gen.sdk), which the registry does not
// serve and which is not rebuilt here: one-key login is never available in this build.
// Every request (phone info, login, number check) is answered through the caller's listener, on the
// main thread, with a failure result, so the app falls back to its password/SMS login screens.
package com.cmic.gen.sdk.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cmic.gen.sdk.view.GenAuthThemeConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class GenAuthnHelper {
    /** Result code of every answer: the one-key service is not present. */
    private static final String RESULT_UNAVAILABLE = "-1";
    private static final int REQUEST_PHONE_INFO = 1;
    private static final int REQUEST_LOGIN = 2;
    private static final int REQUEST_MOBILE_AUTH = 3;

    private static volatile GenAuthnHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private GenAuthThemeConfig themeConfig;
    private long overTime = 8000L;

    private GenAuthnHelper() {
    }

    public static GenAuthnHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (GenAuthnHelper.class) {
                if (instance == null) {
                    instance = new GenAuthnHelper();
                }
            }
        }
        return instance;
    }

    public void setAuthThemeConfig(GenAuthThemeConfig config) {
        this.themeConfig = config;
    }

    /**
     * Only kept: answers come at once, while in the SDK this bounds how long a request may wait.
     */
    public void setOverTime(long overTime) {
        this.overTime = overTime;
    }

    /** Nothing is cached by this stand-in. */
    public void delScrip() {
    }

    /** No auth page is ever opened, so there is nothing to close. */
    public void quitAuthActivity() {
    }

    public void getPhoneInfo(String appId, String appKey, GenTokenListener listener) {
        answerUnavailable(REQUEST_PHONE_INFO, listener);
    }

    public void loginAuth(String appId, String appKey, GenTokenListener listener) {
        answerUnavailable(REQUEST_LOGIN, listener);
    }

    public void mobileAuth(String appId, String appKey, GenTokenListener listener) {
        answerUnavailable(REQUEST_MOBILE_AUTH, listener);
    }

    private void answerUnavailable(int requestCode, GenTokenListener listener) {
        if (listener == null) {
            return;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("resultCode", RESULT_UNAVAILABLE);
            result.put("desc", "one-key login is not available");
        } catch (JSONException ignored) {
        }
        mainHandler.post(() -> listener.onGetTokenComplete(requestCode, result));
    }
}
