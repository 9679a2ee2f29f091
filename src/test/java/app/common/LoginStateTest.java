package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import testsupport.StoredUser;

/**
 * The login state that the splash and the other screens read: a user stored by the login flow
 * makes the app logged in with that user's token and per-user settings keys; clearing it logs out.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginStateTest {

    @Test
    public void storedUserLogsInAndClearingLogsOut() {
        assertFalse(LoginManager.isLoggedIn());
        // While logged out, keys get no user suffix.
        assertEquals("abcKey", SettingManager.INSTANCE.withUserSuffix("abcKey"));

        StoredUser.logIn();

        assertTrue(LoginManager.isLoggedIn());
        assertEquals("token-1", LoginManager.apiToken);
        // Per-user keys get "_" and the user id, e.g. "abcKey" becomes "abcKey_42".
        assertEquals("abcKey_42", SettingManager.INSTANCE.withUserSuffix("abcKey"));

        // Runs the main-thread work the login posted before logging out.
        ShadowLooper.idleMainLooper();
        LoginManager.clearUserInfo();
        assertFalse(LoginManager.isLoggedIn());
        assertNull(LoginManager.getUserInfo());
        // Logged out, the token is the empty string, not null.
        assertEquals("", LoginManager.apiToken);
    }
}
