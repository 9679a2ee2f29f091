/*
 * Drives the reset-password flows against a local ReplacementServer. Setup seeds a phone user with
 * id 7, token tok-7 and password old-pass, stored under both the phone number and "Bearer tok-7".
 * Its handlers issue a four-digit SMS code, log in with that code, and change a password only for
 * the user whose bearer token matches the id in the path. The first test reaches reset from the
 * mine tab and password login. The second, under mcc310, adds an email user and the email-code
 * endpoints and reaches reset from the overseas password page. Both resets are checked through the
 * password the server stored.
 */
package com.dratalor.accountui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dratalor.accountui.ui.activity.AccountLoginActivity;
import com.dratalor.accountui.ui.activity.AccountPhoneHomeActivity;
import com.dratalor.accountui.ui.activity.AccountRegisterActivity;
import com.dratalor.accountui.ui.activity.AccountResetPwdActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvovan.reccloud.R;
import com.melvovan.reccloud.ui.page.NewMainActivity;
import com.pelnemex.common.business.api.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import account.verify.AccountActivity;
import account.verify.LoginPwdFragment;
import app.common.LoginManager;
import app.common.SettingManager;
import app.mine.MineFragment;
import ranges.DialogHelper;
import stubserver.ReplacementServer;
import testsupport.AppStartup;
import testsupport.Idle;

/**
 * A logged-out user opens the login screen from the mine tab, goes to password login and
 * its "forgot password" link, verifies the phone with an SMS code (/v2/login/mobile) and sets a
 * new password (PUT /v2/users/{id}/passwords); the app then returns to the phone-password login.
 * Overseas (US SIM) the app opens its password login page at a logged-out start; the page's links go
 * through its navigation graph: register opens the register page; reset verifies the email with a
 * code (/v2/captchas/postbox, /v2/login/postbox), sets the new password and returns to the login page.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ReplacementServer server;

    @Before
    public void start() throws Exception {
        AppStartup.run();
        server = ReplacementServer.start();
        AppConfig.setCommonHost(server.url());
        // The same map serves as the mobile login's answer and as the owner record for the token.
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("user_id", "7");
        user.put("api_token", "tok-7");
        user.put("telephone", "13812345678");
        // Stored under the phone number, so the mobile login handler returns it as is.
        server.state.put("13812345678", user);
        // The PUT handler overwrites this entry; the tests read it back to see the new password.
        server.state.put("password:7", "old-pass");
        server.on("POST", "/base/passport/v2/captchas/mobile", request -> {
            String phone = json(request).get("telephone").getAsString();
            // 1000 plus the absolute value of the phone's hash modulo 9000 always gives four
            // digits, from 1000 to 9999.
            server.state.put("sms:" + phone, String.valueOf(1000 + Math.abs(phone.hashCode() % 9000)));
            return true;
        });
        server.on("POST", "/base/passport/v2/login/mobile", request -> {
            JsonObject body = json(request);
            String phone = body.get("telephone").getAsString();
            if (!body.get("captcha").getAsString().equals(server.state.get("sms:" + phone))) {
                throw new ReplacementServer.Failure(11030, "captcha error");
            }
            // Returns the seeded user for that phone, or null for a phone that has none.
            return server.state.get(phone);
        });
        // Stored under the Authorization header value, so the PUT handler finds the user that
        // logged in with tok-7.
        server.state.put("Bearer tok-7", user);
        server.on("PUT", "/base/passport/v2/users/{id}/passwords", request -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> owner = (Map<String, Object>) server.state.get(String.valueOf(request.headers.get("authorization")));
            // The token must belong to the id in the path: tok-7 may change only
            // /users/7/passwords, and anything else fails with 401.
            if (owner == null || !owner.get("user_id").equals(request.param("id"))) {
                throw new ReplacementServer.Failure(401, "not logged in");
            }
            server.state.put("password:" + owner.get("user_id"), request.param("password"));
            return owner;
        });
        // Not a first open and no stored user, so the main activity starts logged out.
        SettingManager.INSTANCE.setFirstOpenApp(false);
        LoginManager.clearUserInfo();
        Field lastClick = DialogHelper.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
        // A second throttle static, lastRequestTime, is reset the same way, so an earlier test's
        // time does not block this test's first request.
        Field lastRequest = DialogHelper.class.getDeclaredField("lastRequestTime");
        lastRequest.setAccessible(true);
        lastRequest.setLong(null, 0L);
    }

    @After
    public void stop() throws Exception {
        AppConfig.setCommonHost(null);
        AppStartup.undo();
        server.close();
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        idle(3);
        // The logged-out start itself opens the phone login page once the one-key prefetch wait ends.
        Idle.until(() -> shadowOf(app).peekNextStartedActivity() != null, 15_000);
        // Consumes the phone home start, so the next start read is the one the mine tab's tap
        // makes.
        assertEquals(AccountPhoneHomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        MineFragment mine = null;
        // The last MineFragment in the manager wins; if there is none, the tap below throws.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) mine = (MineFragment) fragment;
        }
        mine.requireView().findViewById(R.id.rl_user_inf).performClick();
        AccountLoginActivity login = open(shadowOf(app).getNextStartedActivity(), AccountLoginActivity.class);
        // Switches to password login, where the reset link is.
        login.findViewById(R.id.tv_psd_login).performClick();
        idle(1);
        login.findViewById(R.id.tv_reset_psd).performClick();
        AccountResetPwdActivity reset = open(shadowOf(app).getNextStartedActivity(), AccountResetPwdActivity.class);

        // The verification page is the fragment tagged ResetCaptchaVerifyFragment; requireView
        // throws if it has no view yet.
        View verify = page(reset, "ResetCaptchaVerifyFragment");
        ((TextView) verify.findViewById(R.id.et_account)).setText("13812345678");
        verify.findViewById(R.id.tv_captcha_get).performClick();
        Idle.until(() -> server.state.containsKey("sms:13812345678"), 15_000);
        // Two more seconds let the captcha answer be handled before the code is typed.
        idle(2);
        ((TextView) verify.findViewById(R.id.et_captcha)).setText((String) server.state.get("sms:13812345678"));
        verify.findViewById(R.id.tv_login).performClick();

        // The new-password fragment already has a view here; the test then waits until that view
        // is shown after verification.
        View newPassword = page(reset, "ResetNewPwdFragment");
        Idle.until(newPassword::isShown, 15_000);
        ((TextView) newPassword.findViewById(R.id.et_password)).setText("new-pass-1");
        // Runs the main looper after typing, before the submit tap.
        idle(2);
        newPassword.findViewById(R.id.tv_submit).performClick();

        Idle.until(reset::isFinishing, 15_000);
        // A successful reset stores the new password, shows the success toast and starts password
        // login with extra_method "phonepassword".
        assertEquals("new-pass-1", server.state.get("password:7"));
        assertEquals(app.getString(R.string.account_change_password_success), ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AccountLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("phonepassword", next.getStringExtra("extra_method"));
    }

    @Test
    @Config(qualifiers = "mcc310")
    public void overseasPasswordPageLinksRegisterAndResetByEmailCode() {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("user_id", "8");
        user.put("api_token", "tok-8");
        user.put("email", "ann@example.com");
        // Stored only under its bearer token; the email login handler returns this map itself.
        server.state.put("Bearer tok-8", user);
        server.on("POST", "/base/passport/v2/captchas/postbox", request -> {
            String email = json(request).get("email").getAsString();
            // As with SMS, 1000 plus the absolute value of the email's hash modulo 9000 gives a
            // four-digit code.
            server.state.put("mail:" + email, String.valueOf(1000 + Math.abs(email.hashCode() % 9000)));
            return true;
        });
        server.on("POST", "/base/passport/v2/login/postbox", request -> {
            JsonObject body = json(request);
            String email = body.get("email").getAsString();
            if (!body.get("captcha").getAsString().equals(server.state.get("mail:" + email))) {
                throw new ReplacementServer.Failure(11030, "captcha error");
            }
            return user;
        });
        // Under mcc310 the logged-out start goes straight to the login activity; the main activity
        // itself is not used.
        Robolectric.buildActivity(NewMainActivity.class).setup();
        idle(3);
        AccountLoginActivity login = open(shadowOf(app).getNextStartedActivity(), AccountLoginActivity.class);
        // The page shown is the LoginPwdFragment that is the primary navigation fragment inside
        // the host tagged LoginPwdFragment.
        assertTrue(login.getSupportFragmentManager().findFragmentByTag("LoginPwdFragment").getChildFragmentManager()
                .getPrimaryNavigationFragment() instanceof LoginPwdFragment);

        login.findViewById(R.id.ll_register).performClick();
        Intent register = shadowOf(app).getNextStartedActivity();
        assertEquals(AccountRegisterActivity.class.getName(), register.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the check.
        assertEquals(AccountActivity.TYPE_FIRST_REGISTER, register.getIntExtra(AccountActivity.KEY_FIRST_PAGE_TYPE, -1));

        login.findViewById(R.id.tv_reset_psd).performClick();
        AccountResetPwdActivity reset = open(shadowOf(app).getNextStartedActivity(), AccountResetPwdActivity.class);
        View verify = page(reset, "ResetCaptchaVerifyFragment");
        ((TextView) verify.findViewById(R.id.et_account)).setText("ann@example.com");
        verify.findViewById(R.id.tv_captcha_get).performClick();
        Idle.until(() -> server.state.containsKey("mail:ann@example.com"), 15_000);
        idle(2);
        ((TextView) verify.findViewById(R.id.et_captcha)).setText((String) server.state.get("mail:ann@example.com"));
        verify.findViewById(R.id.tv_login).performClick();
        View newPassword = page(reset, "ResetNewPwdFragment");
        Idle.until(newPassword::isShown, 15_000);
        ((TextView) newPassword.findViewById(R.id.et_password)).setText("new-pass-8");
        idle(2);
        newPassword.findViewById(R.id.tv_submit).performClick();

        Idle.until(reset::isFinishing, 15_000);
        assertEquals("new-pass-8", server.state.get("password:8"));
        // The reset page finishes while the login page it came from stays open.
        assertFalse(login.isFinishing());
    }

    private static View page(FragmentActivity activity, String tag) {
        // Throws a NullPointerException if no fragment has the tag, and an IllegalStateException
        // if it has no view yet.
        return activity.getSupportFragmentManager().findFragmentByTag(tag).requireView();
    }

    private static <T extends Activity> T open(Intent intent, Class<T> type) {
        // Checks the intent's target before building the activity with that intent, then runs a
        // second of looper time so it settles.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(1);
        return activity;
    }

    /** The JSON body, sent encoded by the gateway when it is not plain JSON. */
    private static JsonObject json(ReplacementServer.Request request) {
        // A body starting with "{" is plain JSON; anything else is Base64-decoded as UTF-8, and
        // the decoder throws if it is not valid Base64.
        String body = request.body.startsWith("{") ? request.body
                : new String(Base64.getDecoder().decode(request.body), StandardCharsets.UTF_8);
        return JsonParser.parseString(body).getAsJsonObject();
    }

    private static void idle(int seconds) {
        // Advances the main looper's clock by the given seconds and runs every task due in that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
