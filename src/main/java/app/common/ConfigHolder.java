/*
 * Holds app-wide shared state: a TaskCallback of kind 21 whose payload is the AppConfig2
 * configuration, built once in the static initializer, and the LiveData that carries the current
 * promotion.
 */
package app.common;

import app.download2.AppConfig2;
import app.subtitle.TaskCallback;
import app.util.PrefsStore;

public abstract class ConfigHolder {
    public static final TaskCallback config;

    /** The promotion last loaded from the server; AdsDialog shows its image. */
    public static final androidx.lifecycle.MutableLiveData<com.melvovan.reccloud.bean.PromotionInfo> promotion =
            new androidx.lifecycle.MutableLiveData<>();

    static {
        TaskCallback taskCallback = new TaskCallback(21);
        PrefsStore prefsStore = PrefsStore.getAppPrefs();
        taskCallback.payload = AppConfig2.getConfig();
        config = taskCallback;
    }
}
