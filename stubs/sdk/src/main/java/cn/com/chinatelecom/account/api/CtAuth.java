// Stand-in for the China Telecom one-key login SDK (cn.com.chinatelecom.account.api), which the
// registry does not serve and which is not rebuilt here: one-key login is never available in this build.
// Pre-login requests are answered on the main thread through the listener with a failure result.
package cn.com.chinatelecom.account.api;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class CtAuth {
    /** Result code of every answer: the one-key service is not present. */
    private static final int RESULT_UNAVAILABLE = -1;

    private static volatile CtAuth instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private CtAuth() {
    }

    public static CtAuth getInstance() {
        if (instance == null) {
            synchronized (CtAuth.class) {
                if (instance == null) {
                    instance = new CtAuth();
                }
            }
        }
        return instance;
    }

    /**
     * Ignores the setting's timeouts and answers at once, unlike the SDK's network request.
     */
    public void requestPreLogin(CtSetting setting, ResultListener listener) {
        if (listener == null) {
            return;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("result", RESULT_UNAVAILABLE);
            result.put("msg", "one-key login is not available");
        } catch (JSONException ignored) {
        }
        String json = result.toString();
        mainHandler.post(() -> listener.onResult(json));
    }
}
