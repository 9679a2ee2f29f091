/*
 * Drives password login against a local ReplacementServer. Setup points the app's common host at
 * it, seeds two accounts and a banned one, and installs a login handler that checks the password,
 * then the ban, and otherwise returns a user. openLoginScreen goes through the first-launch splash
 * to the login activity, logIn fills the fields and taps the button, and waitFor runs the main
 * looper until a condition holds. The tests then read LoginManager's static state, the started
 * activities, the page's error state, toasts and the server's request log.
 */
package com.dratalor.accountui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dratalor.accountui.ui.activity.AccountLoginActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvovan.reccloud.R;
import com.melvovan.reccloud.ui.page.NewMainActivity;
import com.pelnemex.common.business.api.AppConfig;
import com.zhy.http.okhttp.model.State;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import account.verify.LoginPwdFragment;
import app.common.LoginManager;
import app.common.SettingManager;
import ranges.DialogHelper;
import stubserver.ReplacementServer;
import testsupport.FirstLaunch;
import testsupport.Idle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The login screen that the splash opens on a logged-out first launch logs a user in with
 * account and password against the account host (/base/passport/v2/login/postbox), keeps the
 * user in LoginManager and the splash goes on to the main screen; the failures end as the code says.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A new server is started in each setup and closed in teardown. Its state map holds passwords
     * by email plus the "banned" key.
     */
    private ReplacementServer server;

    @Before
    public void start() throws Exception {
        server = ReplacementServer.start();
        AppConfig.setCommonHost(server.url());
        server.state.put("ann@example.com", "pass-1");
        server.state.put("bob@example.com", "pass-2");
        // The "banned" value is an email, so bob's correct password passes the password check and
        // then fails at the ban check.
        server.state.put("banned", "bob@example.com");
        server.on("POST", "/base/passport/v2/login/postbox", request -> {
            // The handler expects a Base64-encoded JSON body; a plain body starting with "{" is
            // not valid Base64 and makes decode throw.
            JsonObject body = JsonParser.parseString(new String(Base64.getDecoder().decode(request.body), StandardCharsets.UTF_8)).getAsJsonObject();
            // State keys are lowercase, so the mixed-case account the first test types only
            // matches if the app sends it lowercased.
            String email = body.get("email").getAsString();
            // The password is checked first, so a wrong password for the banned account still
            // answers 11040, not 11001.
            if (!body.get("password").getAsString().equals(server.state.get(email))) {
                throw new ReplacementServer.Failure(11040, "password error");
            }
            if (email.equals(server.state.get("banned"))) {
                throw new ReplacementServer.Failure(11001, "E_AUTH_ABNORMAL");
            }
            Map<String, Object> user = new LinkedHashMap<>();
            // The low 16 bits of the email's hash give a stable id from 0 to 65535.
            user.put("user_id", String.valueOf(email.hashCode() & 0xffff));
            user.put("api_token", "tok-" + email);
            user.put("email", email);
            user.put("status", 1);
            return user;
        });
        // Each test starts as a first open with no stored user, so the splash routes to the login
        // screen.
        SettingManager.INSTANCE.setFirstOpenApp(true);
        LoginManager.clearUserInfo();
        // The click throttle keeps an earlier test's last click time in a static; each test's clock starts anew.
        Field lastClick = DialogHelper.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        // A null target writes the static field.
        lastClick.setLong(null, 0L);
        idle(1);
    }

    @After
    public void stop() {
        LoginManager.clearUserInfo();
        // Undoes the host override before the server it points at is closed.
        AppConfig.setCommonHost(null);
        server.close();
    }

    /** The first launch's splash, its policy dialog agreed, and the login screen it opens. */
    private AccountLoginActivity openLoginScreen() {
        Intent next = FirstLaunch.agree();
        // The login activity is then built with the splash's own intent, so it receives that
        // intent's extras.
        assertEquals(AccountLoginActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AccountLoginActivity.class, next).setup().get();
    }

    private void logIn(AccountLoginActivity login, String account, String password) {
        ((TextView) login.findViewById(R.id.et_account)).setText(account);
        ((TextView) login.findViewById(R.id.et_password)).setText(password);
        // Runs the main looper after typing, so the field changes are handled before the tap.
        idle(1);
        login.findViewById(R.id.tv_login).performClick();
    }

    @Test
    public void passwordLoginKeepsTheUserAndTheSplashMovesOnToTheMainScreen() {
        AccountLoginActivity login = openLoginScreen();
        logIn(login, "Ann@Example.com", "pass-1");
        // The answer comes back off the main thread, so the looper runs until LoginManager holds a
        // user.
        waitFor(LoginManager::isLoggedIn);

        assertEquals("tok-ann@example.com", LoginManager.apiToken);
        assertEquals("ann@example.com", LoginManager.getUserInfo().getUser().getEmail());
        // After a login the activity finishes, and the next start is the main activity.
        waitFor(login::isFinishing);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordAbnormalAccountAndEmptyFieldEndAsTheCodeSays() {
        AccountLoginActivity login = openLoginScreen();

        // An empty password leaves the login button disabled: nothing goes out.
        ((TextView) login.findViewById(R.id.et_account)).setText("ann@example.com");
        idle(1);
        assertFalse(login.findViewById(R.id.tv_login).isEnabled());

        // A wrong password: the server's error, the user stays logged out on the login screen.
        logIn(login, "ann@example.com", "wrong");
        // The page has the server's answer before the next login goes out: an answer that came
        // after it would be the one the page sees.
        waitFor(() -> loginError(login) instanceof State.Error);
        // Two more seconds run anything the error posts before the checks.
        idle(2);
        assertFalse(LoginManager.isLoggedIn());
        assertFalse(login.isFinishing());
        // No toast: the wrong password's error stays on the page.
        assertNull(ShadowToast.getLatestToast());

        // An account the server reports as abnormal: the error handler's toast for its status.
        logIn(login, "bob@example.com", "pass-2");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.account_error_banned), ShadowToast.getTextOfLatestToast());
        assertFalse(LoginManager.isLoggedIn());
        // Only two login requests reached the server, the wrong password and the banned account;
        // the empty-password state sent none.
        assertEquals(2, logins());
    }

    private static Object loginError(AccountLoginActivity login) {
        // The password page is the primary navigation fragment of the fragment tagged
        // LoginPwdFragment, so the lookup goes through that fragment's child manager.
        LoginPwdFragment page = (LoginPwdFragment) login.getSupportFragmentManager().findFragmentByTag("LoginPwdFragment")
                .getChildFragmentManager().getPrimaryNavigationFragment();
        return page.getLoginViewModel().getLoginErrorState().getValue();
    }

    private long logins() {
        // The server logs each request as "METHOD path"; only exact matches count.
        return server.requests.stream().filter(r -> r.equals("POST /base/passport/v2/login/postbox")).count();
    }

    /** Runs the main looper while the request goes out on OkHttp's threads, until the condition holds. */
    private static void waitFor(BooleanSupplier condition) {
        // Passes 20_000 as the limit; the other account tests pass 15_000.
        Idle.until(condition, 20_000);
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
