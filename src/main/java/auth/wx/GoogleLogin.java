/*
 * Supplies the Google login request for ThirdPartLogin, sending the id token as its only
 * parameter.
 */
package auth.wx;

import java.util.LinkedHashMap;

import util.CloseableUtils;

import kotlin.collections.MapsKt;

import kotlin.Pair;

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
        // A missing token yields an empty map instead of a map holding a null id_token.
        if (idToken == null) {
            return new LinkedHashMap();
        }
        return MapsKt.linkedMapOf(new Pair("id_token", idToken));
    }


    @Override
    public String getProviderName() {
        return "google";
    }

}
