package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.melvovan.reccloud.http.data.publicuser.User;
import com.melvovan.reccloud.http.data.publicuser.UserInfo;

import app.util.PrefsStore;
import json.JsonSerializer;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The login state that the splash and the other screens read: a user stored by the login flow
 * makes the app logged in with that user's token and per-user settings keys; clearing it logs out.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginStateTest {

    @Test
    public void storedUserLogsInAndClearingLogsOut() {
        assertFalse(LoginManager.isLoggedIn());
        assertEquals("abcKey", SettingManager.INSTANCE.withUserSuffix("abcKey"));

        UserInfo info = new UserInfo();
        info.setApi_token("token-1");
        User user = new User();
        user.setUser_id("42");
        info.setUser(user);
        String json = new JsonSerializer().toJson(info);
        PrefsStore.Companion.getInstance().putString("RecCloudUserInfo",
                Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));

        assertTrue(LoginManager.isLoggedIn());
        assertEquals("token-1", LoginManager.apiToken);
        assertEquals("abcKey_42", SettingManager.INSTANCE.withUserSuffix("abcKey"));

        ShadowLooper.idleMainLooper();
        LoginManager.clearUserInfo();
        assertFalse(LoginManager.isLoggedIn());
        assertNull(LoginManager.getUserInfo());
        assertEquals("", LoginManager.apiToken);
    }
}
