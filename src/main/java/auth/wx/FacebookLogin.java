package auth.wx;

import java.util.LinkedHashMap;

import util.CloseableUtils;

import collection.MapUtils;

import tuple.Pair2;

/**
 * Facebook登录
 *
 */
public final class FacebookLogin extends ThirdPartLogin {
    /**
     * facebook 登录 access token
     */
    public String accessToken;

    @Override
    public String getPath() {
        return CloseableUtils.facebookLoginPath;
    }

    @Override
    public LinkedHashMap getParams() {
        if (accessToken == null) {
            return new LinkedHashMap();
        }
        return MapUtils.linkedMapOf(new Pair2("access_token", accessToken));
    }

    @Override
    public String getProviderName() {
        return "facebook";
    }
}
