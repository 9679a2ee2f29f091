package auth.wx;

import java.util.LinkedHashMap;

import util.CloseableUtils;

import collection.MapUtils;

import tuple.Pair2;

/**
 * Google登录
 *
 */
public final class GoogleLogin extends ThirdPartLogin {

    /**
     * google 登录的token
     */
    public String idToken;

    @Override
    public String getPath() {
        return CloseableUtils.googleLoginPath;
    }

    @Override
    public LinkedHashMap getParams() {
        if (idToken == null) {
            return new LinkedHashMap();
        }
        return MapUtils.linkedMapOf(new Pair2("id_token", idToken));
    }


    @Override
    public String getProviderName() {
        return "google";
    }

}
