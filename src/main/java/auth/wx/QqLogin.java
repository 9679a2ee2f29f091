/*
 * Supplies the QQ login request for ThirdPartLogin, turning the four fields returned by QQ login
 * into request parameters.
 */
package auth.wx;

import java.util.LinkedHashMap;

import app.init2.AppConfig2;
import util.CloseableUtils;

/**
 * QQ登录
 *
 */
public final class QqLogin extends ThirdPartLogin {
    /**
     * qq登录返回的字段
     */
    public String accessToken, unionId, openId, appId;


    @Override
    public String getPath() {
        return CloseableUtils.qqLoginPath;
    }

    @Override
    public LinkedHashMap getParams() {
        // Each field goes in only when non-null, in the order access_token, appid, openid,
        // unionid, then login_type; e.g. with only openId set and the flag off, the map holds just
        // openid.
        LinkedHashMap map = new LinkedHashMap();
        if (accessToken != null) {
            map.put("access_token", accessToken);
        }
        if (appId != null) {
            map.put("appid", appId);
        }
        if (openId != null) {
            map.put("openid", openId);
        }
        if (unionId != null) {
            map.put("unionid", unionId);
        }
        if (AppConfig2.instance.useLoginTypeTwo) {
            map.put("login_type", "2");
        }
        return map;
    }


    @Override
    public String getProviderName() {
        return "qq";
    }

}
