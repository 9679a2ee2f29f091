/*
 * Supplies the one-tap login request for ThirdPartLogin, sending the token with a fixed country
 * code and a random request id.
 */
package auth.wx;

import java.util.LinkedHashMap;
import java.util.UUID;

import util.CloseableUtils;

import kotlin.collections.MapsKt;

import kotlin.Pair;

/**
 * 一键登录
 *
 */
public final class QuickLogin extends ThirdPartLogin {
    /**
     * quick login token
     */
    public String token;


    @Override
    public String getPath() {
        return CloseableUtils.quickLoginPath;
    }


    @Override
    public LinkedHashMap getParams() {
        // The field is read once into a local, so the null check and the map both use the same
        // value.
        String token = this.token;
        if (token == null) {
            return new LinkedHashMap();
        }
        // out_id is a new random UUID on every call, so two calls never return equal maps.
        return MapsKt.linkedMapOf(new Pair("token", token), new Pair("country_code", "CN"), new Pair("out_id", UUID.randomUUID().toString()));
    }


    @Override
    public String getProviderName() {
        return "quicklogin";
    }

}
