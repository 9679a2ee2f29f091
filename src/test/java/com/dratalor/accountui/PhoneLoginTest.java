/*
 * Drives the app's login pages under Robolectric against a local ReplacementServer that answers
 * the passport endpoints. The start method runs the app startup, points AppConfig's common host at
 * the server and registers handlers; the SMS handler keeps each issued code in server.state so the
 * mobile login handler can check the submitted captcha against it. The stop method clears the
 * login state and static fields the tests touch, then closes the server. Each test launches
 * through FirstLaunch.agree, clicks through the pages, runs the main looper with idle or waits
 * with Idle.until, then checks LoginManager's token and the count of login requests the server
 * recorded.
 */
package com.dratalor.accountui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dratalor.accountui.ui.activity.AccountLoginActivity;
import com.dratalor.accountui.ui.activity.AccountPhoneHomeActivity;
import com.dratalor.commondata.CommonDataInitializer;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvovan.reccloud.R;
import com.melvovan.reccloud.ui.page.NewMainActivity;
import com.melvovan.reccloud.wxapi.WXEntryActivity;
import com.pelnemex.account.ui.AccountPolicyActivity;
import com.pelnemex.common.business.api.AppConfig;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import account.bind.OneKeyBindHelper;
import account.verify.OtherLoginBottomSheet;
import app.common.LoginManager;
import app.common.SettingManager;
import app.store.LoginDataStore;
import app.store.ServiceHolder;
import config.CloseableUtils;
import login.LoginState;
import ranges.DialogHelper;
import stubserver.ReplacementServer;
import testsupport.AppStartup;
import testsupport.FirstLaunch;
import testsupport.Idle;

/**
 * One-key, password and SMS, and third-party login on the mainland start: the carrier one-key SDK (a stand-in) never gets a number,
 * so a fresh launch falls back to the phone login page; from there the SMS-code login sends a code
 * (/v2/captchas/mobile), logs in with it (/v2/login/mobile) and keeps the user, and the other-login
 * sheet's WeChat button asks WeChat (real open SDK) for a code that goes to /v2/login/wechat.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {

    /**
     * The Robolectric application; the tests read the intents it starts through shadowOf(app).
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ReplacementServer server;

    @Before
    public void start() throws Exception {
        AppStartup.run();
        // The manifest's other App Startup entry: the account data stores write through its context.
        new CommonDataInitializer().create(app);
        // A new server for each test, closed at the end of stop.
        server = ReplacementServer.start();
        AppConfig.setCommonHost(server.url());
        server.on("POST", "/base/passport/v2/captchas/mobile", request -> {
            String phone = json(request).get("telephone").getAsString();
            // Math.abs of the remainder lies in 0 to 899999, so the code always has six digits,
            // from 100000 to 999999. For example, a remainder of -123 gives code 100123.
            server.state.put("sms:" + phone, String.valueOf(100000 + Math.abs(phone.hashCode() % 900000)));
            return true;
        });
        server.on("POST", "/base/passport/v2/login/mobile", request -> {
            JsonObject body = json(request);
            String phone = body.get("telephone").getAsString();
            // A phone with no stored code compares against null, so the login fails with 11030 as
            // it does for a wrong code.
            if (!body.get("captcha").getAsString().equals(server.state.get("sms:" + phone))) {
                throw new ReplacementServer.Failure(11030, "captcha error");
            }
            Map<String, Object> user = new LinkedHashMap<>();
            // The mask keeps the low 16 bits of the hash, so user_id is between 0 and 65535.
            user.put("user_id", String.valueOf(phone.hashCode() & 0xffff));
            // The token is built from the phone number, which lets smsCodeLoginKeepsTheUser expect
            // tok-13812345678.
            user.put("api_token", "tok-" + phone);
            user.put("telephone", phone);
            user.put("status", 1);
            return user;
        });
        server.on("POST", "/base/passport/v2/login/wechat", request -> {
            String code = request.param("code");
            Map<String, Object> user = new LinkedHashMap<>();
            // The WeChat code takes the phone's place here, so code wx-code-9 yields token
            // tok-wx-code-9.
            user.put("user_id", String.valueOf(code.hashCode() & 0xffff));
            user.put("api_token", "tok-" + code);
            user.put("status", 1);
            return user;
        });
        // Marks the app as opened for the first time, so FirstLaunch.agree goes through the splash
        // and its policy dialog.
        SettingManager.INSTANCE.setFirstOpenApp(true);
        // Each test starts logged out, which is why the launch reaches a login page.
        LoginManager.clearUserInfo();
        // lastClickTime is static (setLong is given a null receiver), so it is reset to 0 by
        // reflection rather than left as the previous test set it.
        Field lastClick = DialogHelper.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
    }

    @After
    public void stop() throws Exception {
        // Every static value a test can set is cleared here, so the next test's start sees the
        // same state.
        LoginManager.clearUserInfo();
        LoginDataStore.INSTANCE.value = null;
        ServiceHolder.lock.context = null;
        OneKeyBindHelper.INSTANCE.setBindingInProgress(false);
        OneKeyBindHelper.INSTANCE.setLoginFlag(false);
        CloseableUtils.wxAppId = null;
        LoginState.lastLoginMethod = null;
        AppConfig.setCommonHost(null);
        // The startup is undone before the server closes.
        AppStartup.undo();
        server.close();
    }

    /**
     * The first launch's splash, its policy dialog agreed, and the page the login flow opens: the
     * phone login page, as one-key login is never prepared.
     */
    private Intent launchLoggedOut() {
        Intent next = FirstLaunch.agree();
        // Without a one-key number the flow opens the phone login page, not the one-key page.
        assertEquals(AccountPhoneHomeActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void smsCodeLoginKeepsTheUser() {
        AccountPhoneHomeActivity home = Robolectric.buildActivity(AccountPhoneHomeActivity.class, launchLoggedOut()).setup().get();
        idle(1);
        // The policy box is ticked before the login button, as the page requires before it goes
        // on.
        home.findViewById(R.id.ll_agree_policy).performClick();
        home.findViewById(R.id.tv_login_phone).performClick();
        // getNextStartedActivity takes the next started intent off the queue, so each call sees a
        // newer one.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AccountLoginActivity.class.getName(), next.getComponent().getClassName());
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class, next).setup().get();
        idle(1);
        View page = login.getSupportFragmentManager().findFragmentByTag("LoginLessPwdFragment").requireView();

        ((TextView) page.findViewById(R.id.et_account)).setText("13812345678");
        page.findViewById(R.id.tv_captcha_get).performClick();
        // The server's stored code proves the captcha request arrived; the wait has a limit of
        // 15_000.
        Idle.until(() -> server.state.containsKey("sms:13812345678"), 15_000);
        // Two seconds more let the response reach the page before the code is typed.
        idle(2);
        ((TextView) page.findViewById(R.id.et_captcha)).setText((String) server.state.get("sms:13812345678"));
        page.findViewById(R.id.tv_login).performClick();

        Idle.until(LoginManager::isLoggedIn, 15_000);
        assertEquals("tok-13812345678", LoginManager.apiToken);
        assertEquals("13812345678", LoginManager.getUserInfo().getUser().getTelephone());
        // A kept login finishes the login page and the phone home page and starts NewMainActivity.
        Idle.until(login::isFinishing, 15_000);
        assertTrue(home.isFinishing());
        assertEquals(NewMainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The phone login page's web page (its policy links' DialogHelper.openWebPage) fits its content to the system windows, as that page asks. */
    @Test
    public void thePolicyPageFitsItsContentToTheSystemWindows() {
        AccountPhoneHomeActivity home = Robolectric.buildActivity(AccountPhoneHomeActivity.class, launchLoggedOut()).setup().get();
        idle(1);
        // openWebPage is called directly with the service terms title and URL, as the page's
        // policy link calls it.
        DialogHelper.openWebPage(home, app.getString(R.string.account_service_terms), DialogHelper.serviceTermsUrl, null);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(AccountPolicyActivity.class.getName(), open.getComponent().getClassName());
        AccountPolicyActivity page = Robolectric.buildActivity(AccountPolicyActivity.class, open).setup().get();
        assertTrue(page.viewBinding.getRoot().getFitsSystemWindows());
    }

    @Test
    public void weChatButtonSignsInThroughTheServerAndItsCancelLeavesTheUserOut() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registering a package named com.tencent.mm makes WeChat appear installed to the app.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        // The app id the WeChat request needs; stop sets it back to null.
        CloseableUtils.wxAppId = "wx-app-1";
        AccountPhoneHomeActivity home = Robolectric.buildActivity(AccountPhoneHomeActivity.class, launchLoggedOut()).setup().get();
        idle(1);
        home.findViewById(R.id.tv_login_other).performClick();
        idle(1);
        // The other-login sheet is added with an empty tag, so it is looked up by that tag.
        View sheet = ((OtherLoginBottomSheet) home.getSupportFragmentManager().findFragmentByTag("")).viewBinding.getRoot();
        sheet.findViewById(R.id.ll_agree_policy).performClick();

        // Cancelled in WeChat: its answer leaves the user logged out and nothing goes to the server.
        sheet.findViewById(R.id.iv_wechat).performClick();
        // The button hands the request to the WeChat package by starting an activity in it.
        assertEquals("com.tencent.mm", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        // A cancel answer carries no code.
        answerFromWeChat(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        idle(2);
        assertFalse(LoginManager.isLoggedIn());
        // No wechat login request means the cancel was handled on the device alone.
        assertEquals(0, logins("wechat"));

        // The looper runs one second before the second click.
        idle(1);
        sheet.findViewById(R.id.iv_wechat).performClick();
        assertEquals("com.tencent.mm", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        // An accepted answer with code wx-code-9 should reach the server and come back as token
        // tok-wx-code-9.
        answerFromWeChat(BaseResp.ErrCode.ERR_OK, "wx-code-9");
        Idle.until(LoginManager::isLoggedIn, 15_000);
        assertEquals("tok-wx-code-9", LoginManager.apiToken);
        assertEquals(1, logins("wechat"));
    }

    @Test
    @Config(qualifiers = "mcc310")
    public void googleAnswerOnTheOverseasPasswordPageSignsInAndItsCancelLeavesTheUserOut() {
        // Only this test registers the Google endpoint; its token is built from the id_token
        // parameter.
        server.on("POST", "/base/passport/v2/login/google", request -> {
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("user_id", "31");
            user.put("api_token", "tok-" + request.param("id_token"));
            user.put("status", 1);
            return user;
        });
        Intent next = FirstLaunch.agree();
        // Under this qualifier the first launch opens the password login page instead of the phone
        // home page.
        assertEquals(AccountLoginActivity.class.getName(), next.getComponent().getClassName());
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class, next).setup().get();
        idle(1);
        login.findViewById(R.id.rl_login_google).performClick();

        // Google's answers as its sign-in hands them back to the page (request code 100).
        shadowOf(login).callOnActivityResult(100, Activity.RESULT_CANCELED,
                new Intent().putExtra("googleSignInStatus", new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)));
        idle(2);
        assertFalse(LoginManager.isLoggedIn());
        assertEquals(0, logins("google"));

        // The second argument is the id token, so the server should answer with tok-google-id-31.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("31", "google-id-31", "ann@example.com",
                null, null, null, null, 0L, "obfuscated-31", new HashSet<>());
        shadowOf(login).callOnActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        Idle.until(LoginManager::isLoggedIn, 15_000);
        assertEquals("tok-google-id-31", LoginManager.apiToken);
        assertEquals(1, logins("google"));
    }

    private long logins(String platform) {
        // The server records each request as method and path, so a plain string match counts the
        // logins per platform.
        return server.requests.stream().filter(r -> r.equals("POST /base/passport/v2/login/" + platform)).count();
    }

    /** WeChat's answer as its SDK hands it to the app's entry activity. */
    private void answerFromWeChat(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle bundle = new Bundle();
        // The response is packed into the bundle the SDK delivers, as the real app would receive
        // it.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = bundle;
        // Sending targets the app's own package, which starts its WeChat entry activity.
        MMessageActV2.send(app, args);
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        // Setting up the entry activity lets it read the bundle and pass the answer to the login
        // flow.
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
    }

    /** The JSON body, sent encoded by the gateway when it is not plain JSON. */
    private static JsonObject json(ReplacementServer.Request request) {
        // A body starting with a brace is read as JSON; any other body is Base64-decoded to UTF-8
        // text first.
        String body = request.body.startsWith("{") ? request.body
                : new String(Base64.getDecoder().decode(request.body), StandardCharsets.UTF_8);
        return JsonParser.parseString(body).getAsJsonObject();
    }

    private static void idle(int seconds) {
        // idleFor moves the paused main looper's clock forward by the given seconds and runs the
        // tasks that fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
