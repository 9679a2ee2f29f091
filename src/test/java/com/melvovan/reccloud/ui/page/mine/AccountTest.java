/*
 * Drives the account pages of a signed-in user through the UI against a ReplacementServer whose
 * handlers keep users in server.state, keyed by their authorization header value. start puts the
 * test's own user map into that state and registers handlers for deleting, sending an SMS code,
 * binding and looking up bindings. It then writes the same map as the stored login and runs
 * CommonDataInitializer so the app loads it. Because the handlers change that same map, a test can
 * read a server-side change straight from the user field. stop clears the static login and service
 * state before signing out.
 */
package com.melvovan.reccloud.ui.page.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.MineTab.mineTab;
import static testsupport.MineTab.open;
import static testsupport.MineTab.tapRow;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.dratalor.accountui.ui.activity.AccountBinderActivity;
import com.dratalor.accountui.ui.activity.AccountCenterActivity;
import com.dratalor.commondata.CommonDataInitializer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvovan.reccloud.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.common.LoginManager;
import app.mine.MineFragment;
import app.store.LoginDataStore;
import app.store.ServiceHolder;
import ranges.DialogHelper;
import stubserver.ReplacementServer;
import testsupport.Idle;
import testsupport.StoredUser;

/**
 * Deleting the account and binding a phone (an email overseas) from the account centre, from the mine tab of a
 * logged-in user (42, token-1) against the account host (/base/passport).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ReplacementServer server;
    /** The account server's user 42, as the account SDK last stored it after login. */
    private final Map<String, Object> user = new LinkedHashMap<>();

    @Before
    public void start() throws Exception {
        server = StoredUser.signIn();
        user.put("user_id", "42");
        user.put("api_token", "token-1");
        user.put("nickname", "Ann");
        // An empty telephone is what the oauth-bindings handler reports at first, which the second
        // test expects as the not-bound state.
        user.put("telephone", "");
        // Keyed by the exact header value that owner() looks up, so only requests carrying this
        // bearer token find this user.
        server.state.put("Bearer token-1", user);
        // Deletes the caller's own account.
        server.on("DELETE", "/base/passport/v2/users/{id}", request -> owner(request) != null && server.state.remove("Bearer token-1") != null);
        // Sends an SMS code to the number (kept here as the phone would receive it).
        server.on("POST", "/base/passport/v2/captchas/mobile", request -> {
            // The number is read from the JSON body through json(), which also copes with a
            // Base64-encoded body.
            String phone = json(request).get("telephone").getAsString();
            // hashCode % 9000 lies in -8999..8999, so its absolute value plus 1000 is always a
            // four-digit code from 1000 to 9999; it is kept under sms:<number> for the binding
            // handler and the test to read back.
            server.state.put("sms:" + phone, String.valueOf(1000 + Math.abs(phone.hashCode() % 9000)));
            return true;
        });
        // Binds the number to the caller when the code is the one sent to it.
        server.on("PUT", "/base/passport/v2/users/{id}/bindings", request -> {
            Map<String, Object> owner = owner(request);
            // A wrong code for that number fails the request with the server's captcha error and
            // leaves the telephone unchanged.
            if (!request.param("captcha").equals(server.state.get("sms:" + request.param("telephone")))) {
                throw new ReplacementServer.Failure(11030, "captcha error");
            }
            // Written into the same map the test holds as user, which is what the second test
            // asserts on.
            owner.put("telephone", request.param("telephone"));
            return owner;
        });
        // Reports the owner's current telephone: empty before binding, the bound number after.
        server.on("GET", "/base/passport/v2/users/{id}/oauth-bindings", request ->
                Map.of("telephone", owner(request).get("telephone"), "email", "", "oauths", new Object[0]));
        // The account SDK's stored user, loaded at start-up by the manifest's CommonDataInitializer
        // (App Startup, which Robolectric does not run).
        Files.write(new File(app.getFilesDir(), LoginDataStore.INSTANCE.key).toPath(), new Gson().toJson(user).getBytes(StandardCharsets.UTF_8));
        // Must come after the file write above, since it loads the stored user from that file; the
        // load may finish later, hence the wait.
        new CommonDataInitializer().create(app);
        waitFor(() -> LoginDataStore.INSTANCE.value != null);
        // DialogHelper's static lastClickTime is set back to 0 by reflection before every test;
        // setAccessible lets the write reach the field whatever its access.
        Field lastClick = DialogHelper.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
    }

    @After
    public void stop() throws Exception {
        // These static holders would otherwise carry this test's login and context into the next
        // test in the same JVM.
        LoginDataStore.INSTANCE.value = null;
        ServiceHolder.lock.context = null;
        StoredUser.signOut(server);
    }

    @Test
    public void deletingTheAccountFromTheMineTabLogsTheUserOut() {
        MineFragment mine = mineTab();
        // Tapping the user block starts EditAccountActivity; open turns that started intent into a
        // live activity of the given class.
        mine.requireView().findViewById(R.id.rl_user_inf).performClick();
        EditAccountActivity edit = open(shadowOf(app).getNextStartedActivity(), EditAccountActivity.class);
        edit.findViewById(R.id.tv_unregstier).performClick();
        UnRegisterActivity unRegister = open(shadowOf(app).getNextStartedActivity(), UnRegisterActivity.class);

        // The delete button waits for the terms to be ticked.
        assertFalse(unRegister.findViewById(R.id.tv_cancel_account).isEnabled());
        // Ticking the terms is what enables the delete button checked just above.
        unRegister.findViewById(R.id.ll_check).performClick();
        unRegister.findViewById(R.id.tv_cancel_account).performClick();
        // One second of main-looper time lets the confirm dialog appear before its button is read
        // through cancelDialog.
        idle(1);
        unRegister.cancelDialog.requireView().findViewById(R.id.tv_confirm_communal).performClick();

        // The page finishing marks the end of the delete flow; by then the server must have
        // dropped the token's user and logged the DELETE for id 42.
        waitFor(unRegister::isFinishing);
        assertFalse(LoginManager.isLoggedIn());
        assertFalse(server.state.containsKey("Bearer token-1"));
        assertTrue(server.requests.contains("DELETE /base/passport/v2/users/42"));
    }

    @Test
    public void bindingAPhoneInTheAccountCentreShowsItThere() {
        AccountCenterActivity centre = open(tapRow(mineTab(), R.string.mine_account_safe), AccountCenterActivity.class);
        TextView state = centre.findViewById(R.id.tv_account_binding_state);
        assertEquals(app.getString(R.string.account_center_notBind), state.getText().toString());

        centre.findViewById(R.id.rl_account).performClick();
        AccountBinderActivity binder = open(shadowOf(app).getNextStartedActivity(), AccountBinderActivity.class);
        ((TextView) binder.findViewById(R.id.et_phone)).setText("13812345678");
        // Asks the SMS handler for a code; the next wait holds until a code is stored for this
        // number.
        binder.findViewById(R.id.tv_captcha_get).performClick();
        waitFor(() -> server.state.containsKey("sms:13812345678"));
        idle(2);
        ((TextView) binder.findViewById(R.id.et_captcha)).setText((String) server.state.get("sms:13812345678"));
        binder.findViewById(R.id.iv_check_box).performClick();
        binder.findViewById(R.id.tv_confirm).performClick();

        waitFor(binder::isFinishing);
        // The binding handler wrote into the map held as user, so the bound number shows here
        // directly.
        assertEquals("13812345678", user.get("telephone"));
        // The account centre is expected to show the number masked, keeping the first three and
        // last four digits, and its state text to switch to the change-phone string.
        waitFor(() -> "138****5678".contentEquals(((TextView) centre.findViewById(R.id.tv_account_hint)).getText()));
        assertEquals(app.getString(R.string.account_center_changePhone), state.getText().toString());
    }

    @Test
    @Config(qualifiers = "mcc310")
    public void bindingAnEmailInTheOverseasAccountCentreSendsIt() {
        // Replaces the captcha-checked binding handler: the overseas form sends an email rather
        // than a number and code, and the email is stored on the owner as given.
        server.onInstead("PUT", "/base/passport/v2/users/{id}/bindings", request -> {
            Map<String, Object> owner = owner(request);
            owner.put("email", request.param("email"));
            return owner;
        });
        AccountCenterActivity centre = open(tapRow(mineTab(), R.string.mine_account_safe), AccountCenterActivity.class);
        centre.findViewById(R.id.rl_account).performClick();
        AccountBinderActivity binder = open(shadowOf(app).getNextStartedActivity(), AccountBinderActivity.class);
        ((TextView) binder.findViewById(R.id.et_email)).setText("ann@example.com");
        ((TextView) binder.findViewById(R.id.et_password)).setText("secret-1");
        binder.findViewById(R.id.tv_confirm).performClick();

        waitFor(binder::isFinishing);
        assertEquals("ann@example.com", user.get("email"));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> owner(ReplacementServer.Request request) throws ReplacementServer.Failure {
        // The state key is the raw authorization header value, such as Bearer token-1; a missing
        // header turns into the string null through String.valueOf and finds nobody.
        Map<String, Object> owner = (Map<String, Object>) server.state.get(String.valueOf(request.headers.get("authorization")));
        // No user for the token and a token used on another user's id both fail with 401, so a
        // path id other than 42 is refused even with a valid token.
        if (owner == null || !owner.get("user_id").equals(request.param("id"))) throw new ReplacementServer.Failure(401, "not logged in");
        return owner;
    }

    /** The JSON body, sent encoded by the gateway when it is not plain JSON. */
    private static JsonObject json(ReplacementServer.Request request) {
        // A body starting with { is taken as JSON; anything else is Base64-decoded as UTF-8 first,
        // and a body that is neither throws from the decoder or the parser.
        String body = request.body.startsWith("{") ? request.body
                : new String(Base64.getDecoder().decode(request.body), StandardCharsets.UTF_8);
        return JsonParser.parseString(body).getAsJsonObject();
    }

    private static void waitFor(BooleanSupplier condition) {
        // Polls the condition through Idle.until for up to 20 000 ms.
        Idle.until(condition, 20_000);
    }

    private static void idle(int seconds) {
        // Moves the main looper's clock forward so posts due within that time run; it does not
        // wait on background threads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
