package app.api;

import com.pelnemex.common.business.api.AppConfig;

import app.common.LoginManager;
import app.http.header.HeaderBuilder;
import api.http.BaseHttpApi;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Single shared instance whose host is the common host plus the support path.
 */
public final class SupportApi extends BaseHttpApi {

    public static final SupportApi INSTANCE = new SupportApi();

    @Override
    public final String getHostUrl() {
        return AppConfig.getCommonHost() + "/base/support";
    }

    @Override
    public final Map<String, String> getHeader() {
        LoginManager loginManager = LoginManager.INSTANCE;
        // Auth headers are added only for a logged-in user; otherwise the request goes out with no
        // headers from here.
        if (LoginManager.isLoggedIn()) {
            String str = HeaderBuilder.TAG;
            Map<String, String> map = new LinkedHashMap();
            HeaderBuilder.addToken(map, LoginManager.apiToken);
            return map;
        }
        return new LinkedHashMap();
    }
}
