package testsupport;

import android.util.Base64;

import com.melvovan.reccloud.http.data.publicuser.User;
import com.melvovan.reccloud.http.data.publicuser.UserInfo;

import java.nio.charset.StandardCharsets;

import app.util.PrefsStore;
import json.JsonSerializer;

/** A user as the login flow stores it (user 42, token "token-1"), so the app starts logged in. */
public final class StoredUser {

    private StoredUser() {
    }

    public static void logIn() {
        UserInfo info = new UserInfo();
        info.setApi_token("token-1");
        User user = new User();
        user.setUser_id("42");
        info.setUser(user);
        PrefsStore.Companion.getInstance().putString("RecCloudUserInfo", Base64.encodeToString(
                new JsonSerializer().toJson(info).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
    }
}
