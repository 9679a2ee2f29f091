/*
 * Follows the year summary from the home tab's year entry through the start page and both summary
 * pages to the year gift, under Robolectric and against a replacement server. The server keys the
 * gift claim and the VIP membership by the caller's authorization header, so what it says about
 * the claim and the membership depends on which token asks. The helper open pops the next started
 * activity, checks its class and builds it from that intent, so every step depends on the one
 * before it having started a page. Teardown takes the main page out of the recorder's static
 * callbacks before destroying it and clears the stored license flag and the login and VIP caches.
 */
package com.melvovan.reccloud.ui.page.home.summary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.melvovan.reccloud.R;
import com.melvovan.reccloud.ui.page.MainActivity;
import com.melvovan.reccloud.ui.page.mine.buy.VipPurchaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import app.common.ActivationHelper;
import app.common.AudioRecorder;
import app.common.LoginManager;
import app.common.VipManager;
import app.home.HomeFragment;
import stubserver.ReplacementServer;
import testsupport.Idle;
import testsupport.StoredUser;

/**
 * The home tab's year activity entry opens the gift page (for an account created before the
 * cutoff); swiping back leads to the year summary's start page, and through the two summary pages
 * (typed once the server's year records arrive) to the gift page again, where a year VIP claims the
 * gift on the server; the gift page's Buy VIP opens the VIP page. (The home tab's MainActivity is
 * opened by no built screen: only the VelvoRio edit and preview pages, still out of the build,
 * start it.)
 */
@RunWith(RobolectricTestRunner.class)
public class YearSummaryTest {

    private static final String API = "/app/reccloud/v2";
    private final Application app = RuntimeEnvironment.getApplication();
    private ReplacementServer server;
    private ActivityController<MainActivity> mainPage;

    @Before
    public void start() throws Exception {
        server = StoredUser.signIn();
        // The account's profile, which the main screen fetches again for the logged-in user.
        server.on("GET", "/base/passport/v2/users/{id}", req -> Map.of("api_token", "", "nickname", "user " + req.param("id"),
                "telephone", "", "created_at", 1700000000));
        // The year's counts (the summary pages type their lines once they arrive) and the gift
        // claim, kept per caller's token.
        server.on("GET", API + "/user/records/year", req -> Map.of("total", 12, "max", 7, "audio_recognition", 7,
                "audio_synthesis", 2, "audio_synthesis_multiple", 0, "subtitle", 1, "video_translation", 1, "video_generation", 1));
        // has_attend is 1 only after the same token has claimed.
        server.on("GET", API + "/user/records/year/attend", req ->
                Map.of("has_attend", server.state.containsKey("attend " + req.headers.get("authorization")) ? 1 : 0));
        server.on("POST", API + "/user/records/year/attend", req -> {
            // putIfAbsent returns null on the first claim, which then succeeds; a second claim
            // from the same token gets a 400.
            if (server.state.putIfAbsent("attend " + req.headers.get("authorization"), true) != null) {
                throw new ReplacementServer.Failure(400, "already claimed");
            }
            return true;
        });
        // The VIP host's membership of the caller's token: a year VIP once the test has stored it
        // as bought, none before.
        server.on("POST", "/base/vip/v2/vips", req -> {
            if (!server.state.containsKey("vip " + req.headers.get("authorization"))) throw new ReplacementServer.Failure(404, "no membership");
            return Map.of("status", 1, "period_type", "yearly", "expire_time", "2026-12-31");
        });
        // The stored user in memory, as after a login: a null left there by an earlier test's logout
        // would reach the main page's first user observer, which then fetches nothing.
        LoginManager.userInfoLiveData.setValue(LoginManager.getUserInfo());
    }

    @After
    public void stop() throws Exception {
        // Teardown resets the statics even when the final drain throws.
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // The main page puts itself in the recorder's static callbacks and scope.
            if (mainPage != null) {
                // Removed before destroy so the static callbacks do not keep this page past the
                // case.
                AudioRecorder.callbacks.remove(mainPage.get());
                mainPage.destroy();
            }
            // Removes the stored license-check flag so the next case does not start with it.
            SPUtils.getInstance("").remove("actLicenseCheck");
            LoginManager.clearUserInfo();
            VipManager.clearUserRecCloudCache();
            shadowOf(Looper.getMainLooper()).idle(); // its cleared info is posted
            StoredUser.signOut(server);
        }
    }

    @Test
    public void theSummaryPagesLeadToTheGiftWhichIsClaimedOnTheServer() throws Exception {
        // The gift is for year VIPs: the user has bought one, which the login's refresh loads.
        server.state.put("vip Bearer token-1", true);
        // A refresh with the stored user sends the "Bearer token-1" header, which now finds the
        // stored membership.
        VipManager.fetchRecCloudInfo(LoginManager.getUserInfo());
        Idle.until(VipManager::isVip, 15_000);
        SummaryYearGiftActivity gift = giftPage();
        swipe(gift.getBinding().getRoot(), 300, 900); // down: back to the start page

        YearSummaryStartActivity startPage = open(YearSummaryStartActivity.class);
        assertEquals("@user 42", startPage.getBinding().tvUserName.getText().toString());
        startPage.getBinding().llGo.performClick(); // the agreement is not ticked yet
        // Null means the go button started no page while the agreement was unticked.
        assertNull(shadowOf(app).getNextStartedActivity());
        startPage.getBinding().ivCheck.performClick();
        startPage.getBinding().llGo.performClick();

        SummarySumMostActivity most = open(SummarySumMostActivity.class);
        // The summary page fills its first line only after the year records arrive.
        Idle.until(() -> most.getBinding().tvSummaryOne.getText().length() > 0, 15_000);
        // An upward fling, from 900 to 300, moves on to the next summary page.
        swipe(most.getBinding().getRoot(), 900, 300);
        SummarySumMostInfoActivity info = open(SummarySumMostInfoActivity.class);
        // Waits until the bottom bar is fully shown before swiping on.
        Idle.until(() -> info.getBinding().llBottom.getAlpha() == 1f, 15_000);
        swipe(info.getBinding().getRoot(), 900, 300);

        SummaryYearGiftActivity again = open(SummaryYearGiftActivity.class);
        again.getBinding().tvGetGift.performClick();
        // The claim goes to the server first; the button is disabled only once that succeeds.
        Idle.until(() -> !again.getBinding().tvGetGift.isEnabled(), 15_000);
        assertEquals(again.getString(R.string.home_year_activity_success_haved), again.getBinding().tvGetGift.getText().toString());
        assertTrue(server.state.containsKey("attend Bearer token-1"));
        assertTrue(gift.getBinding().tvGetGift.isEnabled()); // the first page was told it was not taken
    }

    /** The gift page's Buy VIP opens the VIP page, told that the year-end campaign sent the user. */
    @Test
    public void theGiftPagesBuyVipOpensTheVipPage() throws Exception {
        SummaryYearGiftActivity gift = giftPage();
        gift.getBinding().tvBuy.performClick();
        assertEquals(VipPurchaseActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The VIP page's trigger reason records which campaign sent the user.
        assertEquals("ends_year", ActivationHelper.Companion.getTriggerReason());
    }

    /** The home tab's year activity entry, once the main page has the user's profile. */
    private SummaryYearGiftActivity giftPage() {
        // Kept in the field so teardown can unhook and destroy the main page.
        mainPage = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainPage.get();
        // Waits until the main page has fetched the profile from the stubbed route and published
        // it.
        Idle.until(() -> LoginManager.userInfoLiveData.getValue() != null
                && "user 42".equals(LoginManager.userInfoLiveData.getValue().getUser().getNickname()), 15_000);
        HomeFragment home = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) home = (HomeFragment) fragment;
        }
        // The year activity entry on the home tab opens the gift page.
        home.requireView().findViewById(R.id.iv_action_three).performClick();
        return open(SummaryYearGiftActivity.class);
    }

    private <T extends Activity> T open(Class<T> page) {
        Intent[] next = new Intent[1];
        // Polls for up to 15 s, then pops the intent so the next call sees the following start.
        Idle.until(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 15_000);
        assertEquals(page.getName(), next[0].getComponent().getClassName());
        // Built from the popped intent, so the extras the previous page sent reach the new one.
        return Robolectric.buildActivity(page, next[0]).setup().get();
    }

    /** A quick vertical fling on the page's root, which the page's gesture detector reads. */
    private static void swipe(View root, float fromY, float toY) {
        // All three events share one down time; the move and up follow 20 and 40 ms later, e.g.
        // 300 to 900 goes through y 300, 600 and 900 at x 300.
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, fromY, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 300, (fromY + toY) / 2, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 300, toY, 0));
    }
}
