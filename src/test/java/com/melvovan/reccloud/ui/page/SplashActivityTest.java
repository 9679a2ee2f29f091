/*
 * SplashActivity is driven through the main looper's virtual clock, which only moves when the test
 * advances it. The cases cover four paths: a first launch with the policy dialog, a later launch
 * that opens the login screen only after a delay, a stored user who is sent to NewMainActivity and
 * whose tab bar turns its pager, and the policy link inside the dialog. Before each case,
 * freshInstall resets the first-open flag and the login state. Each started intent is read from
 * the shadow application and built into a real activity, so the next screen can be checked too.
 */
package com.melvovan.reccloud.ui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.dratalor.accountui.ui.activity.AccountLoginActivity;
import com.melvovan.reccloud.R;
import com.melvovan.reccloud.ui.page.web.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.common.LoginManager;
import app.common.SettingManager;
import ranges.DialogHelper;
import testsupport.FirstLaunch;
import testsupport.StoredUser;

/**
 * The launcher's two launches and two outcomes, and the policy dialog's links.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Its shadow records every startActivity call; the tests take the next started intent from
     * there in order.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The app's settings and login state live in singletons, so each test starts from a fresh install. */
    @Before
    public void freshInstall() {
        SettingManager.INSTANCE.setFirstOpenApp(true);
        LoginManager.clearUserInfo();
        // Advancing one second runs anything the reset posted to the main looper before a test
        // builds its activity.
        idle(1);
    }

    @Test
    public void firstLaunchShowsThePolicyDialogAndAgreeingOpensTheLoginScreen() {
        assertEquals(AccountLoginActivity.class.getName(), FirstLaunch.agree().getComponent().getClassName());
        // Agreeing must also clear the first-open flag, so the dialog is not shown on the next
        // launch.
        assertFalse(SettingManager.INSTANCE.getFirstOpenApp());
    }

    @Test
    public void laterLaunchOpensTheLoginScreenAfterItsDelayWithoutTheDialog() {
        SettingManager.INSTANCE.setFirstOpenApp(false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // At 500 ms the splash delay has not run out, so neither a dialog nor a started activity
        // may exist yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(ShadowDialog.getLatestDialog());
        // peek only looks and leaves the queue as it is, so the intent started later is still
        // there for getNextStartedActivity.
        assertNull(shadowOf(app).peekNextStartedActivity());
        // Three more seconds move the clock to 3.5 s, past the splash delay, so the login screen
        // has now been started.
        idle(3);
        assertEquals(AccountLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInUserReachesTheMainScreenWithItsTabs() {
        SettingManager.INSTANCE.setFirstOpenApp(false);
        StoredUser.logIn();

        Robolectric.buildActivity(SplashActivity.class).setup();
        idle(3);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
        // The intent the splash started is replayed into a real NewMainActivity, so its fragments
        // and tab bar get built.
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class, next).setup().get();
        idle(3);
        assertTrue(main.getSupportFragmentManager().getFragments().size() > 0);

        // A tap on the fourth tab turns the pager to its page.
        androidx.recyclerview.widget.RecyclerView tabs = main.findViewById(R.id.re_tab);
        // Four tabs, so the child at index 3 below is the last tab.
        assertEquals(4, tabs.getAdapter().getItemCount());
        // The tab bar is redrawn after selectTab's refresh; lay it out as a frame would.
        tabs.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(200, android.view.View.MeasureSpec.EXACTLY));
        // A RecyclerView has no child views until it is measured and laid out, and getChildAt(3)
        // would otherwise be null.
        tabs.layout(0, 0, 1080, 200);
        tabs.getChildAt(3).findViewById(R.id.root_tab).performClick();
        idle(1);
        // The pager's current item must equal the index of the tapped tab, 3.
        assertEquals(3, ((androidx.viewpager2.widget.ViewPager2) main.findViewById(R.id.vp_page)).getCurrentItem());
    }

    @Test
    public void thePolicyLinkOpensItsPageInTheWebView() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle(1);
        // setUp left first-open true, so this launch shows the policy dialog, whose tvContent
        // holds the link spans.
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tvContent);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The last ClickableSpan in the text is taken as the privacy-policy link; calling onClick
        // directly has the same effect as a tap on it.
        links[links.length - 1].onClick(content);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, next).setup().get();
        WebView view = web.findViewById(R.id.webview);
        // The WebView's shadow records the last URL it was asked to load.
        assertEquals(DialogHelper.privacyPolicyUrl, shadowOf(view).getLastLoadedUrl());
    }

    /**
     * Moves the paused main looper forward by whole seconds, running every task that falls due in
     * that span.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
