/*
 * Supplies the Dingding login request for ThirdPartLogin: a path constant, a provider name, and a
 * parameter map built from the code field.
 */
package auth.wx;

import java.util.LinkedHashMap;

import app.init2.AppConfig2;
import util.CloseableUtils;

/**
 * 钉钉登录
 *
 */
public final class DingdingLogin extends ThirdPartLogin {
    /**
     * 钉钉登录code
     */
    public String code;

    @Override
    public String getPath() {
        return CloseableUtils.dingdingLoginPath;
    }

    @Override
    public LinkedHashMap getParams() {
        LinkedHashMap map = new LinkedHashMap();
        if (code != null) {
            map.put("code", code);
        }
        // The "2" login type is read from global config on each call and is added only when the
        // flag is on, after any code entry.
        if (AppConfig2.instance.useLoginTypeTwo) {
            map.put("login_type", "2");
        }
        return map;
    }

    @Override
    public String getProviderName() {
        return "dingding";
    }

}
