// Stand-in for the login manager of the Chuanglan (ShanYan) one-key login SDK, which the registry
// does not serve and which is not rebuilt here (the app names it sdk.AuthSdkHolder). One-key login is
// never available: init, pre-fetching the number and opening the login page answer through the
// caller's listener, on the main thread, with UNAVAILABLE and a JSON result whose "innerDesc" says
// why, so the app falls back to its password/SMS login screens. No auth page is ever shown, so the
// page settings (checkbox, loading, listeners) are only kept.
package sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback4.BindingUIConfig;
import lifecycle.ActivityLifecycleListener;

public class AuthSdkHolder {
    /** Code of every answer: the one-key service is not present (success would be 1022 / 1000). */
    private static final int UNAVAILABLE = 1023;
    /** Operator type when no carrier SDK is present. */
    private static final String OPERATOR_UNKNOWN = "UNKNOWN";

    /** Answer to init, number pre-fetch and login-page requests. */
    public interface ResultListener {
        void onResult(int code, String result);
    }

    /** Events of the auth page as (type, code, message). */
    public interface ActionListener {
        void onAction(int type, int code, String message);
    }

    private static volatile AuthSdkHolder instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean checkBoxValue;
    private boolean loadingVisible;
    private ActionListener actionListener;
    private BindingUIConfig portraitConfig;
    private BindingUIConfig landscapeConfig;
    private ActivityLifecycleListener authActivityListener;

    private AuthSdkHolder() {
    }

    public static AuthSdkHolder getInstance() {
        if (instance == null) {
            synchronized (AuthSdkHolder.class) {
                if (instance == null) {
                    instance = new AuthSdkHolder();
                }
            }
        }
        return instance;
    }

    public void init(Context context, String appId, ResultListener listener) {
        answerUnavailable(listener);
    }

    public void preGetPhone(ResultListener listener) {
        answerUnavailable(listener);
    }

    /**
     * loginListener is never called in this stub, only openListener; the ShanYan SDK answers
     * loginListener with the login result once its page has been shown.
     */
    public void openLoginPage(boolean finishWhenLoginSuccess, ResultListener openListener,
                              ResultListener loginListener) {
        answerUnavailable(openListener);
    }

    public void setDefaultConfig(BindingUIConfig portrait, BindingUIConfig landscape) {
        portraitConfig = portrait;
        landscapeConfig = landscape;
    }

    public String getOperatorType(Context context) {
        return OPERATOR_UNKNOWN;
    }

    public void setCheckBoxValue(boolean checked) {
        checkBoxValue = checked;
    }

    public void setLoadingVisibility(boolean visible) {
        loadingVisible = visible;
    }

    public void setActionListener(ActionListener listener) {
        actionListener = listener;
    }

    public void setAuthActivityListener(ActivityLifecycleListener listener) {
        authActivityListener = listener;
    }

    /** No auth page is ever opened, so there is nothing to close. */
    public void finishAuthActivity() {
    }

    /** Drops the listeners and page settings kept for the auth page. */
    public void release() {
        actionListener = null;
        authActivityListener = null;
        portraitConfig = null;
        landscapeConfig = null;
        checkBoxValue = false;
        loadingVisible = false;
    }

    private void answerUnavailable(ResultListener listener) {
        if (listener == null) {
            return;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("innerCode", UNAVAILABLE);
            result.put("innerDesc", "one-key login is not available");
        } catch (JSONException ignored) {
        }
        String json = result.toString();
        mainHandler.post(() -> listener.onResult(UNAVAILABLE, json));
    }
}
