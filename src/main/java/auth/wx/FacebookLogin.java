/*
 * Supplies the Facebook login request for ThirdPartLogin, sending the access token as its only
 * parameter.
 */
package auth.wx;

import java.util.LinkedHashMap;

import util.CloseableUtils;

import kotlin.collections.MapsKt;

import kotlin.Pair;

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
        // Without a token an empty mutable map is returned, so the request carries no access_token
        // key rather than a null value.
        if (accessToken == null) {
            return new LinkedHashMap();
        }
        return MapsKt.linkedMapOf(new Pair("access_token", accessToken));
    }

    @Override
    public String getProviderName() {
        return "facebook";
    }
}
