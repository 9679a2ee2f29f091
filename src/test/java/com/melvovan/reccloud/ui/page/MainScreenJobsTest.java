/*
 * Robolectric tests of what a logged-in user's main screen does by itself (update check, update
 * log, promotion) and from its Create tab (banner, screen recording). Before each test a fresh
 * ReplacementServer is started, the app's common host is pointed at it, and handlers are
 * registered for the update check, the update log and the user account. Tests steer those handlers
 * through the server's shared state map ("latestCode", "promotionWindow"), which must be filled
 * before the screen sends its request. The screen-recording tests go from the Create tab through
 * RecActivity and a faked system capture grant to ScreenRecordService. Teardown flushes the main
 * looper, clears user and VIP caches, and then closes the server.
 */
package com.melvovan.reccloud.ui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.NodeProgressBar;
import com.melvovan.reccloud.recorder.service.ScreenRecordService;
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity;
import com.melvovan.reccloud.ui.page.home.videorec.RecActivity;
import com.melvovan.reccloud.ui.page.mine.buy.VipPurchaseActivity;
import com.pelnemex.common.business.api.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.common.LoginManager;
import app.common.SettingManager;
import app.common.VipManager;
import app.ui.home.CreateFragment;
import stubserver.ReplacementServer;
import ui.dialog.UpdateDialog;
import testsupport.Idle;
import testsupport.StoredUser;

/**
 * What the main screen of a logged-in user does on its own (update prompt,
 * update log) and from the Create tab (banner, screen recording).
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ReplacementServer server;

    @Before
    public void loggedInUserAndServer() throws Exception {
        server = ReplacementServer.start();
        // All API calls go to the local server until the host is reset to null in teardown.
        AppConfig.setCommonHost(server.url());
        // The update service answers the installed version with the newest one it holds, if newer.
        server.on("GET", "/base/support/v2/client/updates/{proId}", req -> {
            // Reads the newest code from shared state, which the update tests put before launching
            // the main screen.
            long latest = (Long) server.state.get("latestCode");
            // An installed code at or above the newest one gets an error answer, for example 5
            // against 5; with 5 against 6 the version "6.0" is returned.
            if (Long.parseLong(req.param("version_code")) >= latest) {
                throw new ReplacementServer.Failure(17108, "already the newest version");
            }
            return Map.of("version", latest + ".0", "version_code", String.valueOf(latest),
                    "install_type", "normal", "change_log", List.of(Map.of("en", "<p>Fixes</p>")));
        });
        // Echoes the language and the path's proId into the title and log, so a test can check
        // which product the app asked for.
        server.on("GET", "/base/support/v2/products/update-logs/{proId}", req -> Map.of(
                "change_title", "What's new (" + req.param("language") + ")", "change_time", "2026-12-01",
                "change_log", "log of " + req.param("proId"), "thumbnail_url", List.of(),
                "button_name", "OK", "subtitle", "", "description", ""));
        // An account with every quota limit and use at zero and no permanent or bonus balance.
        server.on("GET", "/app/reccloud/v2/users/{id}", req -> {
            Map<String, Object> none = Map.of("limit", 0, "used", 0);
            return StoredUser.account(req,
                    Map.of("storage", none, "traffic", none, "quantity", none, "download_amount", none, "subtitle_audio_duration", none),
                    Map.of("permanent", 0, "bonus", 0));
        });

        SettingManager.INSTANCE.setFirstOpenApp(false);
        StoredUser.logIn();
    }

    @After
    public void reset() {
        // Pending LiveData posts run first: one dropped with the looper would hold back later ones.
        try {
            // Inside try, so the user, cache, host and server are still reset if a pending task
            // throws.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            LoginManager.clearUserInfo();
            VipManager.clearUserRecCloudCache();
            // Flushes the posts caused by clearing the user before the server closes.
            shadowOf(Looper.getMainLooper()).idle();
            AppConfig.setCommonHost(null);
            server.close();
        }
    }

    /** A newer version on the server brings up the update dialog; the update log is loaded. */
    @Test
    public void newerVersionShowsTheUpdateDialogAndTheUpdateLogLoads() throws Exception {
        // The installed code read from the package manager; the server then offers one above it,
        // so with 1 installed the dialog shows "V2.0".
        long installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).getLongVersionCode();
        server.state.put("latestCode", installed + 1);
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();

        // The dialog and the logs come from separate requests, so both are waited for.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("policy") != null
                && main.getHomeViewModel().getUpdateLogs().getValue() != null);
        UpdateDialog dialog = (UpdateDialog) main.getSupportFragmentManager().findFragmentByTag("policy");
        TextView code = dialog.requireView().findViewById(R.id.tv_code);
        assertEquals("V" + (installed + 1) + ".0", code.getText().toString());
        // For this "normal" install_type update, the dialog shows its tv_no view.
        assertEquals(View.VISIBLE, dialog.requireView().findViewById(R.id.tv_no).getVisibility());
        // The handler builds this text from the path's proId, so this checks which product id the
        // app requests.
        assertEquals("log of 538", main.getHomeViewModel().getUpdateLogs().getValue().getChangeLog());
    }

    /** When the installed version is the newest, no update dialog comes up. */
    @Test
    public void sameVersionShowsNoUpdateDialog() throws Exception {
        server.state.put("latestCode", app.getPackageManager().getPackageInfo(app.getPackageName(), 0).getLongVersionCode());
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // Waits until the update request reaches the server, then idles 2 seconds so a dialog
        // posted after the answer would have shown.
        waitFor(() -> server.requests.stream().anyMatch(r -> r.contains("/client/updates/")));
        idle(2);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("policy"));
    }

    /** The Create tab shows its banners and a tap on the banner shown opens its tool. */
    @Test
    public void tappingTheShownBannerOpensItsTool() {
        CreateFragment create = createTab(Robolectric.buildActivity(NewMainActivity.class).setup().get());
        ViewPager2 pager = create.requireView().findViewById(R.id.vp_banner);
        // A ViewPager2 keeps its pages in a RecyclerView as its first child; the view at the
        // current item is the banner on screen.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        View shown = pages.getLayoutManager().findViewByPosition(pager.getCurrentItem());
        assertNotNull(shown);
        shown.performClick();
        assertEquals(ToolsChatDemoActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** The main screen that saving subtitles returns to shows the server's running promotion; its picture opens the VIP page. */
    @Test
    public void runningPromotionFromTheServerShowsAndItsPictureOpensTheVipPage() throws Exception {
        // The window is in seconds: it began a minute ago and ends in an hour, so the promotion is
        // running now.
        long now = System.currentTimeMillis() / 1000;
        server.state.put("promotionWindow", new long[] {now - 60, now + 3600});
        server.on("GET", "/base/support/v2/client/promote-ads/{proId}", req -> {
            long[] window = (long[]) server.state.get("promotionWindow");
            // Map.of takes at most 10 pairs and cannot be changed, so the ad is copied into a
            // HashMap to add the language and image URL.
            Map<String, Object> ad = new java.util.HashMap<>(Map.of("Status", 1, "countdown_switch", 0,
                    "start_time", window[0], "end_time", window[1], "image_url_back", "", "name", "sale",
                    "pro_id", Integer.parseInt(req.param("proId")), "product_id", "", "subtitle", "", "title", "Sale"));
            ad.put("language", req.param("language"));
            // The picture URL points at the local server, one per requested language.
            ad.put("image_url_default", server.url() + "/ads/" + req.param("language") + ".png");
            return ad;
        });
        // This test uses MainActivity, not NewMainActivity; the promotion shows in a fragment
        // tagged "ads".
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("ads") != null);
        Fragment ads = main.getSupportFragmentManager().findFragmentByTag("ads");
        ads.requireView().findViewById(R.id.iv_ads).performClick();
        assertEquals(VipPurchaseActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** The Create tab's screen-recording entry records the screen into the file the app names. */
    @Test
    @Config(qualifiers = "w360dp-h800dp-xhdpi") // a phone screen: the settings offer qualities up to 720P
    public void screenRecordingFromTheCreateTabWritesItsFile() throws Exception {
        Intent start = recordingStartedFromTheCreateTab();
        ServiceController<ScreenRecordService> service =
                Robolectric.buildService(ScreenRecordService.class, start).create().startCommand(0, 1);
        File file = new File(ScreenRecordService.Companion.getRecordingFilePath());
        // The recording goes into the app's external Movies directory.
        assertEquals(app.getExternalFilesDir(Environment.DIRECTORY_MOVIES), file.getParentFile());
        assertTrue(ScreenRecordService.Companion.isRecording() && file.exists());
        // Destroying the service ends the recording but leaves its file in place.
        service.destroy();
        assertFalse(ScreenRecordService.Companion.isRecording());
        assertTrue(file.exists());
    }

    /** A recording is not restarted after its process is killed, as the restart would carry no capture grant. */
    @Test
    @Config(qualifiers = "w360dp-h800dp-xhdpi")
    public void screenRecordingIsNotRestartedWithoutItsGrant() throws Exception {
        Intent start = recordingStartedFromTheCreateTab();
        ServiceController<ScreenRecordService> service = Robolectric.buildService(ScreenRecordService.class, start).create();
        // Calls onStartCommand directly to read its return value: START_NOT_STICKY means the
        // system will not recreate the service after its process dies.
        assertEquals(Service.START_NOT_STICKY, service.get().onStartCommand(start, 0, 1));
        service.destroy();
    }

    /** A small screen offers only 360P; the recording settings still draw with that one quality. */
    @Test
    @Config(qualifiers = "w360dp-h600dp-mdpi")
    public void recordingSettingsWithTheirOnlyQualityDraw() {
        CreateFragment create = createTab(Robolectric.buildActivity(NewMainActivity.class).setup().get());
        create.requireView().findViewById(R.id.ll_cloud_record).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        RecActivity rec = Robolectric.buildActivity(RecActivity.class, nextStarted()).setup().get();
        rec.findViewById(R.id.tv_rec_start).performClick();
        idle(1);

        Dialog settings = ShadowDialog.getLatestDialog();
        NodeProgressBar qualities = settings.findViewById(R.id.resolving_seek);
        // On this mdpi 360x600 screen the quality bar holds only "360P".
        assertEquals(List.of("360P"), qualities.nodeList);
        View window = settings.getWindow().getDecorView();
        // Math.max(1, …) keeps the bitmap valid if the window has no size yet, since createBitmap
        // rejects a zero width or height; the check is that drawing does not throw.
        Bitmap frame = Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(frame));
    }

    /** The Create tab's screen-recording entry, RecActivity's start and the system's grant: the service's start intent. */
    private Intent recordingStartedFromTheCreateTab() {
        CreateFragment create = createTab(Robolectric.buildActivity(NewMainActivity.class).setup().get());
        create.requireView().findViewById(R.id.ll_cloud_record).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent toRec = nextStarted();
        assertEquals(RecActivity.class.getName(), toRec.getComponent().getClassName());

        RecActivity rec = Robolectric.buildActivity(RecActivity.class, toRec).setup().get();
        rec.findViewById(R.id.tv_rec_start).performClick();
        // Confirms the recording settings dialog, which leads RecActivity to ask the system for
        // capture.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_start).performClick();
        idle(1);
        // The capture request RecActivity started for a result.
        Intent capture = shadowOf(rec).getNextStartedActivityForResult().intent;
        shadowOf(app).clearStartedServices(); // the analytics service, started once per process
        // Delivering RESULT_OK with the grant makes RecActivity start the recording service.
        shadowOf(rec).receiveResult(capture, Activity.RESULT_OK, systemGrant());

        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(ScreenRecordService.class.getName(), start.getComponent().getClassName());
        return start;
    }

    /** What the system's capture screen hands back: the projection token MediaProjectionManager reads. */
    private static Intent systemGrant() {
        // The token doubles as the projection's binder: asBinder returns it, boolean calls return
        // true, int calls return 0, and all other calls return null.
        Binder token = new Binder();
        IMediaProjection projection = (IMediaProjection) Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(),
                new Class<?>[] {IMediaProjection.class}, (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    if (method.getName().equals("asBinder")) return token;
                    if (type == boolean.class) return true;
                    if (type == int.class) return 0;
                    return null;
                });
        // attachInterface makes queryLocalInterface on the token return the proxy, so reading the
        // extra yields the proxy without any IPC.
        token.attachInterface(projection, IMediaProjection.class.getName());
        Intent data = new Intent();
        data.putExtra(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, token);
        return data;
    }

    /**
     * Idles one second so the tabs are attached, then returns the first CreateFragment; fails the
     * test if there is none.
     */
    private CreateFragment createTab(NewMainActivity main) {
        idle(1);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CreateFragment) return (CreateFragment) fragment;
        }
        throw new AssertionError("no Create tab");
    }

    /**
     * Takes the next started activity and fails if none was started.
     */
    private Intent nextStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    /**
     * Runs the main looper until the condition holds, for at most 10_000 ms.
     */
    private void waitFor(BooleanSupplier done) {
        Idle.until(done, 10_000);
    }

    /**
     * Advances the main looper's clock by the given seconds, running tasks due in that span.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
