package testsupport;

import android.util.Base64;

import com.melvovan.reccloud.http.data.publicuser.User;
import com.melvovan.reccloud.http.data.publicuser.UserInfo;
import com.pelnemex.common.business.api.AppConfig;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import app.common.LoginManager;
import app.common.SettingManager;
import app.util.PrefsStore;
import json.JsonSerializer;
import stubserver.ReplacementServer;

/** A user as the login flow stores it (user 42, token "token-1"), so the app starts logged in. */
public final class StoredUser {

    private StoredUser() {
    }

    /**
     * The stored user past the first launch, with the app's start-up configuration and its hosts
     * pointed at a new replacement server, which is returned for the test's endpoints.
     */
    public static ReplacementServer signIn() throws Exception {
        AppStartup.run();
        ReplacementServer server = ReplacementServer.start();
        // Points the app's common host at the replacement server, so the app's requests reach the
        // test's endpoints.
        AppConfig.setCommonHost(server.url());
        // Past the first launch: FirstLaunch sets this true to get the policy dialog.
        SettingManager.INSTANCE.setFirstOpenApp(false);
        logIn();
        return server;
    }

    /** Logs out (if still logged in) and undoes signIn: host setting, start-up configuration, server. */
    public static void signOut(ReplacementServer server) throws Exception {
        // Undoes signIn in reverse order. The server is closed last, after the host no longer
        // points at it.
        LoginManager.clearUserInfo();
        AppConfig.setCommonHost(null);
        AppStartup.undo();
        server.close();
    }

    /**
     * Stores the user under "RecCloudUserInfo" as Base64 of the UTF-8 JSON of a UserInfo. NO_WRAP
     * keeps the value on one line. The user id is the string "42" and the token is "token-1".
     */
    public static void logIn() {
        UserInfo info = new UserInfo();
        info.setApi_token("token-1");
        User user = new User();
        user.setUser_id("42");
        info.setUser(user);
        PrefsStore.Companion.getInstance().putString("RecCloudUserInfo", Base64.encodeToString(
                new JsonSerializer().toJson(info).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
    }

    /**
     * The app host's account answer for the user of a GET /app/reccloud/v2/users/{id} request: a free
     * member (type 0) named Ann with the given quota and points (permanent, bonus).
     */
    public static Map<String, Object> account(ReplacementServer.Request request, Map<String, ?> quota, Map<String, ?> points) {
        // The "id" parameter is parsed as an int, so a non-numeric id throws
        // NumberFormatException. Map.of rejects null values, so quota and points must not be null.
        // The answer is immutable.
        return Map.of(
                "user_info", Map.of("user_id", Integer.parseInt(request.param("id")), "telephone", "", "nickname", "Ann", "avatar_url", ""),
                "member_info", Map.of("type", 0, "vip_created_at", 0, "expired_at", 0, "vip_type", 0, "enable_shared", 0, "zombie", 0),
                "quota", quota, "points", points, "extra", "");
    }
}
