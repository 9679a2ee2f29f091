/*
 * Walks the signed-in mine tab to the communication, privacy, permission and about pages, and
 * through the rating dialog, checking what each page shows or starts. loggedIn signs in before
 * every test and logOut signs out after. The two rating tests add VIP and account handlers, wait
 * for the rating row by its name before tapping it, and clear the cached account at the end.
 */
package com.melvovan.reccloud.ui.page.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.MineTab.mineTab;
import static testsupport.MineTab.open;
import static testsupport.MineTab.tapRow;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.ui.page.web.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import app.common.VipManager;
import app.dialog2.StoreReviewDialog;
import app.error.HealthReporter;
import app.mine.MineFragment;
import stubserver.ReplacementServer;
import testsupport.Idle;
import testsupport.StoredUser;

/** The mine tab's entries open the settings pages, and those pages open theirs. */
@RunWith(RobolectricTestRunner.class)
public class MineSettingsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private ReplacementServer server;

    @Before
    public void loggedIn() throws Exception {
        server = StoredUser.signIn();
    }

    @After
    public void logOut() throws Exception {
        StoredUser.signOut(server);
    }

    @Test
    public void mineEntriesOpenTheSettingsPages() {
        MineFragment mine = mineTab();

        // Each row opens its page through tapRow and open; the title check shows the right page
        // was built.
        Activity communication = open(tapRow(mine, R.string.mine_setting_commnication_title), CommunicationActivity.class);
        assertEquals(app.getString(R.string.mine_setting_commnication_title),
                ((TextView) communication.findViewById(R.id.tvTitle)).getText().toString());

        Activity privacy = open(tapRow(mine, R.string.key_privacy_and_safe), PrivacyAndSafeActivity.class);
        privacy.findViewById(R.id.rl_system_prm_manage).performClick();
        // Microphone access is granted before the permission page is built and storage access is
        // not, so one row reads opened and the other asks to be set.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity permissions = open(shadowOf(app).getNextStartedActivity(), PrmManageActivity.class);
        assertEquals(app.getString(R.string.key_prm_opened), text(permissions, R.id.tv_mic_status));
        assertEquals(app.getString(R.string.key_prm_set), text(permissions, R.id.tv_storage_status));

        Activity about = open(tapRow(mine, R.string.mine_mine_aboutUs), AboutActivity.class);
        about.findViewById(R.id.ll_privacy).performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        // The privacy link goes to the in-app web page, with the policy address passed in its
        // webUrl extra.
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://cdn.example/privacy", web.getStringExtra("webUrl"));
    }

    @Test
    public void aStarThenCancelWithinHalfASecondJustClosesTheRatingDialog() throws Exception {
        // A yearly VIP status and an account with a storage limit of 10 and 2 used are served for
        // the tab to load; the rating row is then waited for by its name.
        server.on("POST", "/base/vip/v2/vips", request -> Map.of("status", 1, "period_type", "yearly", "expire_time", "2026-12-31"));
        server.on("GET", "/app/reccloud/v2/users/{id}", request -> StoredUser.account(request,
                Map.of("storage", Map.of("limit", 10, "used", 2)), Map.of("permanent", 0, "bonus", 0)));
        MineFragment mine = mineTab();
        String rate = mine.getString(R.string.store_title_mine);
        Idle.until(() -> mine.getFunctionItems().stream().anyMatch(item -> rate.equals(item.getName())), 15_000);
        tapRow(mine, R.string.store_title_mine);
        // One second lets the rating dialog, tagged store, attach.
        Idle.seconds(1);
        StoreReviewDialog dialog = (StoreReviewDialog) mine.getChildFragmentManager().findFragmentByTag("store");

        dialog.requireView().findViewById(R.id.ivChooseThree).performClick();
        // Cancel comes straight after a three-star tap within the same looper time, so anything
        // the star tap schedules is still pending when the dialog closes.
        dialog.requireView().findViewById(R.id.tv_cancel).performClick();
        // A further second lets that pending work run before the checks.
        Idle.seconds(1);
        assertNull(mine.getChildFragmentManager().findFragmentByTag("store"));
        // No activity is started once the dialog is cancelled after a low rating.
        assertNull(shadowOf(app).getNextStartedActivity());
        // A crash of the delayed jump is not thrown here; the app's crash handler records it.
        for (File crash : HealthReporter.listReports(app)) {
            String report = Files.readString(crash.toPath());
            // Any report on disk that names StoreReviewDialog fails the test, with the report text
            // as the message.
            assertFalse(report, report.contains("StoreReviewDialog"));
        }
        // Clears the cached account that the VIP and user handlers filled, so later tests do not
        // start from it.
        VipManager.clearUserRecCloudCache();
    }

    @Test
    public void theTopRatingOpensTheStorePage() {
        server.on("POST", "/base/vip/v2/vips", request -> Map.of("status", 1, "period_type", "yearly", "expire_time", "2026-12-31"));
        server.on("GET", "/app/reccloud/v2/users/{id}", request -> StoredUser.account(request,
                Map.of("storage", Map.of("limit", 10, "used", 2)), Map.of("permanent", 0, "bonus", 0)));
        MineFragment mine = mineTab();
        String rate = mine.getString(R.string.store_title_mine);
        Idle.until(() -> mine.getFunctionItems().stream().anyMatch(item -> rate.equals(item.getName())), 15_000);
        tapRow(mine, R.string.store_title_mine);
        Idle.seconds(1);
        StoreReviewDialog dialog = (StoreReviewDialog) mine.getChildFragmentManager().findFragmentByTag("store");

        // Five stars is expected to open this package's store listing once the one-second idle
        // below has passed.
        dialog.requireView().findViewById(R.id.ivChooseFive).performClick();
        Idle.seconds(1);
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        VipManager.clearUserRecCloudCache();
    }

    private static String text(Activity activity, int id) {
        // Reads a TextView's text by id; a wrong id or a view that is not a TextView throws.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
