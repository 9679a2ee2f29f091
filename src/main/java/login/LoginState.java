/*
 * Decides whether quick login can be offered from one login-method key, which is read through
 * SpUtils when the class loads.
 */
package login;

import com.pelnemex.common.SpUtils;

import app.init2.AppConfig2;
import app.init2.AppInitializer;

public abstract class LoginState {
    /**
     * Null or unlisted keys give false; of the five listed keys, one returns
     * AppConfig2.instance.privacyShown and the other four return true.
     */
    public static boolean isQuickLoginAvailable() {
        AppInitializer initializer = AppConfig2.instance;
        if (lastLoginMethod != null) {
            switch (lastLoginMethod) {
                case "wechat":
                    initializer = AppConfig2.instance;
                    return true;
                case "qq":
                    return AppConfig2.instance.privacyShown;
                case "dingding":
                    initializer = AppConfig2.instance;
                    return true;
                case "verificationcode":
                case "phonepassword":
                    return true;
            }
        }
        return false;
    }
    /**
     * This is read once, at class initialization, using whatever AppInitializer.appContext holds
     * then, so later changes to the stored value are not seen unless this field is reassigned.
     */
    public static String lastLoginMethod = SpUtils.getString(AppInitializer.appContext, "last_time_login_method");
}
