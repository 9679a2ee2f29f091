/*
 * Drives the record-then-transcribe path from the main screen under Robolectric, against a
 * replacement server that answers the account and recording-equity calls. The shared helper walks
 * main screen, guide page and record page in order. Because Robolectric only records started
 * services, the helper builds and starts the recording service by hand. The two cases then either
 * press done and check what reaches the template page, or float the recorder and tap it back open.
 * Teardown resets the recorder, overlay, upload, login and VIP statics in a fixed order, so that
 * no state leaks into the next case in the same process.
 */
package com.melvovan.reccloud.ui.page.home.speechtext.rec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.bean.LocalFileBean;
import com.melvovan.reccloud.recorder.service.AudioRecordService;
import com.melvovan.reccloud.recorder.service.STFileUploadTaskService;
import com.melvovan.reccloud.ui.page.NewMainActivity;
import com.melvovan.reccloud.ui.page.home.speechtext.STChooseTemplatePageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import app.common.AudioRecorder;
import app.common.FloatingRecorder;
import app.common.FileUploadTaskManager;
import app.common.LoginManager;
import app.common.SettingManager;
import app.common.VipManager;
import app.http.OverlayController;
import app.speechtext2.SpeechTextFragment;
import overlay.OverlayRegistry;
import stubserver.ReplacementServer;
import testsupport.Idle;
import testsupport.StoredUser;

/**
 * The transcribe tab's record-then-transcribe card opens the record guide, whose start button
 * opens the record page; it records into a new file through the recording service, and "done"
 * hands that file to the transcription template page (the transcription's import step).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class RecordThenTranscribeTest {

    /**
     * Path prefix shared by every stubbed route on the replacement server.
     */
    private static final String API = "/app/reccloud/v2";
    private final Application app = RuntimeEnvironment.getApplication();
    private ReplacementServer server;
    /**
     * Kept so teardown can destroy the service; it stays null when a case fails before the helper
     * starts it.
     */
    private ServiceController<AudioRecordService> recording;

    @Before
    public void start() throws Exception {
        // The signed-in server is where each route below is registered and where teardown signs
        // out.
        server = StoredUser.signIn();
        // One quota map serves every counter: limit 10 with 0 used, so no counter is exhausted.
        Map<String, Object> quota = Map.of("limit", 10, "used", 0);
        server.on("GET", API + "/users/{id}", req -> StoredUser.account(req,
                Map.of("storage", quota, "traffic", quota, "quantity", quota, "download_amount", quota, "subtitle_audio_duration", quota),
                Map.of("permanent", 60, "bonus", 40)));
        // The guide's recording equity: free minutes left while uses remain.
        server.on("GET", API + "/ai/audio/recognition/automatic/equity", req -> Map.of(
                "equity", Map.of("limit", 3, "used", 1, "price", 2, "limit_duration", 1200, "base_duration", 60,
                        "speaker_identification_limit_duration", 0, "price_polish_advanced", 0, "price_speaker_identification_more", 0),
                "prices", Map.of("recognition", 2, "polish_advanced", 0, "speaker_identification_more", 0, "translation", 1, "translation_summary", 1),
                "limit_durations", Map.of("free_limit", 1200)));
        // Granted before any screen is built, so the permission checks on the recording path
        // already pass.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stop() throws Exception {
        // The finally block resets the static state even when destroying the service or draining
        // the looper throws; otherwise it would leak into the next case.
        try {
            if (recording != null) recording.destroy();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // The floating case switches overlay permission on, so it is switched off again here.
            ShadowSettings.setCanDrawOverlays(false);
            FloatingRecorder.INSTANCE.release();
            shadowOf(Looper.getMainLooper()).idle();
            // The floating controller is taken out of the registry under its tag and its platform
            // provider reset, so the next case starts with no overlay.
            Object floating = OverlayRegistry.map.remove("FX_DEFAULT_TAG");
            if (floating != null) ((OverlayController) floating).getPlatformProvider().reset();
            AudioRecorder.release();
            // Listeners and the stop callback are static and would otherwise keep pointing at this
            // case's page and service.
            AudioRecorder.listeners.clear();
            AudioRecordService.stopCallback = null;
            // Restores the guide flag, because the helper expects the guide page to open next.
            SettingManager.INSTANCE.setRecGuildShow(true);
            STFileUploadTaskService.stopService();
            FileUploadTaskManager.INSTANCE.getTasks().clear();
            LoginManager.clearUserInfo();
            VipManager.clearUserRecCloudCache();
            // Runs whatever the clearing calls posted before the server is signed out.
            shadowOf(Looper.getMainLooper()).idle();
            StoredUser.signOut(server);
        }
    }

    @Test
    public void aRecordingMadeOnTheRecordPageGoesToTranscription() throws Exception {
        RecStartPageActivity page = recordFromTranscribeTab();
        File file = AudioRecorder.outputFile;
        // Polls for up to 5 s until at least 1000 ms have been recorded.
        Idle.until(() -> AudioRecorder.getDurationMs() >= 1000, 5_000); // the page's clock counts recorded time
        // Advances the main looper's clock by one second so the page's posted clock updates run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.findViewById(R.id.iv_audio_record_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // getNextStartedActivity pops the intent, so the one left in the queue is the template
        // page's.
        Intent transcribe = shadowOf(app).getNextStartedActivity();
        assertEquals(STChooseTemplatePageActivity.class.getName(), transcribe.getComponent().getClassName());
        LocalFileBean recorded = (LocalFileBean) transcribe.getSerializableExtra("localFileBean");
        assertEquals(file.getAbsolutePath(), recorded.getFilePath());
        // Expected title is the file name up to its last dot, e.g. "RecCloud_a.ext" gives
        // "RecCloud_a".
        assertEquals(file.getName().substring(0, file.getName().lastIndexOf('.')), recorded.getTitle());
        assertTrue(recorded.getDuration() > 0);
        assertTrue(page.isFinishing());
    }

    @Test
    public void theMiniButtonFloatsTheRecorderAndItsTapReopensTheRecordPage() throws Exception {
        // Overlay permission is granted up front so the mini button can show the floating window.
        ShadowSettings.setCanDrawOverlays(true);
        RecStartPageActivity page = recordFromTranscribeTab();
        page.findViewById(R.id.iv_rec_floating).performClick();

        // The floating window is looked up under the same tag that teardown removes.
        OverlayController floating = (OverlayController) OverlayRegistry.map.get("FX_DEFAULT_TAG");
        assertTrue(floating.isShowing());
        assertTrue(page.isFinishing());

        floating.getContainer().performClick();
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(RecStartPageActivity.class.getName(), back.getComponent().getClassName());
        // The reopened page is built from the tap's intent, and the recorder must still be running
        // afterwards.
        Robolectric.buildActivity(RecStartPageActivity.class, back).setup();
        assertTrue(AudioRecorder.isRecording());
    }

    private RecStartPageActivity recordFromTranscribeTab() throws Exception {
        // setup runs create, start and resume; page 1 of the pager is the transcribe tab.
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        ((ViewPager2) main.findViewById(R.id.vp_page)).setCurrentItem(1, false);
        // A one-element array lets the polling lambda hand the found fragment back to this method.
        SpeechTextFragment[] tab = new SpeechTextFragment[1];
        // Waits until the tab is resumed and the account's VIP info has arrived from the stubbed
        // user route.
        Idle.until(() -> (tab[0] = find(main.getSupportFragmentManager().getFragments())) != null && tab[0].isResumed()
                && VipManager.userRecCloudInfoLiveData.getValue() != null, 15_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // taps within 500 ms are ignored
        tab[0].requireView().findViewById(R.id.card_record_then_transcribe).performClick();

        Intent[] next = new Intent[1];
        // The card's click may start the guide only after background work, so the code polls for
        // up to 10 s.
        Idle.until(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 10_000);
        assertEquals(RecGuidePageActivity.class.getName(), next[0].getComponent().getClassName());
        RecGuidePageActivity guide = Robolectric.buildActivity(RecGuidePageActivity.class, next[0]).setup().get();
        Idle.until(() -> !guide.getProcessDialog().isAdded(), 10_000); // the equity answer closes the loading dialog
        guide.findViewById(R.id.ivStartRec).performClick();

        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(RecStartPageActivity.class.getName(), open.getComponent().getClassName());
        // Building the page creates the new output file, which is read right after.
        RecStartPageActivity page = Robolectric.buildActivity(RecStartPageActivity.class, open).setup().get();
        File file = AudioRecorder.outputFile;
        assertTrue(file.getName(), file.getName().startsWith("RecCloud_") && file.exists());

        // The page asks for the recording service; it runs as the system would start it.
        Intent service;
        // Started services are popped one by one until the recording service's intent appears; any
        // other service intent is discarded.
        do {
            service = shadowOf(app).getNextStartedService();
        } while (service != null && !AudioRecordService.class.getName().equals(service.getComponent().getClassName()));
        // Starts the service as the system would, with flags 0 and start id 1.
        recording = Robolectric.buildService(AudioRecordService.class, service).create().startCommand(0, 1);
        assertTrue(AudioRecorder.isRecording());

        return page;
    }

    /**
     * Returns the first SpeechTextFragment among the given fragments, or null when none is
     * attached yet.
     */
    private static SpeechTextFragment find(List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof SpeechTextFragment) return (SpeechTextFragment) fragment;
        }
        return null;
    }
}
