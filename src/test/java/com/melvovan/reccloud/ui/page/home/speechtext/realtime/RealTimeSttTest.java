/*
 * Drives the realtime speech-to-text screens under Robolectric against a ReplacementServer. The
 * handlers registered in start hand out session tokens, answer key-point polls with no progress,
 * and keep posted segments in server.state. Each recording test builds NewMainActivity so the
 * account info loads, then builds RealTimeSTTActivity and waits for its view model's taskId. It
 * then starts RealTimeAudioRecordService by hand through startRecorder, because Robolectric only
 * records the service intent the page asks for. Sentences are fed to the recognizer listener as
 * JSON and checked on the page's source fragment, on server.state and on the Room row that stored
 * reads. The last test covers the history row menu, and stop resets every static manager field
 * these flows touch.
 */
package com.melvovan.reccloud.ui.page.home.speechtext.realtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvovan.reccloud.R;
import com.melvovan.reccloud.bean.LanguageBeanCreate;
import com.melvovan.reccloud.bean.RealtimeUnSavedSegments;
import com.melvovan.reccloud.db.AppDatabase;
import com.melvovan.reccloud.recorder.service.RealTimeAudioRecordService;
import com.melvovan.reccloud.recorder.service.STFileUploadTaskService;
import com.melvovan.reccloud.ui.page.NewMainActivity;
import com.melvovan.reccloud.ui.page.home.speechtext.realtime.detail.RealTimeSTTDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.callbacks.RealtimeKeypointsFragment;
import app.common.FileUploadTaskManager;
import app.common.LoginManager;
import app.common.RealTimeSttManager;
import app.common.VipManager;
import app.history.HistoryFragment2;
import app.history.RealtimeSttFragment;
import app.observers.LanguageChooseDialog;
import app.speechtext2.SpeechTextFragment;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import stubserver.ReplacementServer;
import testsupport.DeleteDialog;
import testsupport.Idle;
import testsupport.StoredUser;

/**
 * The transcribe tab's realtime card, after the language choice, opens the realtime page,
 * which fetches a session token, records through the recognizer (the WAV file grows with the
 * microphone's audio) and, when stopped, sends the session's segments to the server, which clears
 * the unsaved copy the page kept in Room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class RealTimeSttTest {

    /**
     * Base path shared by every route below; the account route hangs off it directly.
     */
    private static final String API = "/app/reccloud/v2";
    /**
     * Root of all realtime routes: equity, token, points, segments, list, batch-delete and the
     * per-task detail and rename routes.
     */
    private static final String RT = API + "/ai/audio/recognition/realtime";
    private final Application app = RuntimeEnvironment.getApplication();
    private ReplacementServer server;
    private ServiceController<RealTimeAudioRecordService> recorder;
    private ActivityController<RealTimeSTTActivity> screen;

    @Before
    public void start() throws Exception {
        // Every handler is registered on this server before any screen is built, since the screens
        // fetch as soon as they are created.
        server = StoredUser.signIn();
        // One quota of 10 allowed and 0 used is reused for every resource, so no limit is reached
        // while a session starts.
        Map<String, Object> quota = Map.of("limit", 10, "used", 0);
        server.on("GET", API + "/users/{id}", req -> StoredUser.account(req,
                Map.of("storage", quota, "traffic", quota, "quantity", quota, "download_amount", quota, "subtitle_audio_duration", quota),
                Map.of("permanent", 60, "bonus", 40)));
        // The realtime equity allows 10 sessions with none used.
        server.on("GET", RT + "/equity", req -> Map.of("equity", Map.of("limit", 10, "used", 0, "price", 2),
                "prices", Map.of("translation", 1, "translation_summary", 1)));
        // A session per token request, in the language asked for.
        server.on("GET", RT + "/token", req -> {
            // The running count of recorded requests makes each token request's id distinct, so a
            // resumed session gets a fresh id; with language "ja" and 5 recorded requests the id
            // is "rt-ja-5".
            String taskId = "rt-" + req.param("language") + "-" + server.requests.size();
            // The language is stored under the task id: the points and segments routes treat only
            // these keys as known sessions, and the tests compare it with the page's language.
            server.state.put(taskId, req.param("language"));
            return Map.of("app_key", "app-1", "expire_time", "1999999999", "task_id", taskId, "token", "tk-" + taskId);
        });
        // Key points of a known session: nothing recognised yet, the task still running.
        server.on("GET", RT + "/{taskId}/points", req -> {
            // Ids never handed out by the token route get a 404.
            if (!server.state.containsKey(req.param("taskId"))) throw new ReplacementServer.Failure(404, "no such task");
            // The sequence id the page sends comes back as both current and next, so its polling
            // never advances; parseInt throws if the parameter is missing or not a number.
            int seq = Integer.parseInt(req.param("sequence_id"));
            return Map.of("task_id", req.param("taskId"), "current_sequence_id", seq, "next_sequence_id", seq,
                    "task_status", 0, "polish_status", 0, "points", List.of(), "keywords", List.of());
        });
        // The segments saved for a known session are kept with it.
        server.on("POST", RT + "/segments", req -> {
            // The body must be a JSON object carrying task_id and text_segments, or parsing throws
            // inside the handler.
            JsonObject body = JsonParser.parseString(req.body).getAsJsonObject();
            String taskId = body.get("task_id").getAsString();
            if (!server.state.containsKey(taskId)) throw new ReplacementServer.Failure(404, "no such task");
            // Each post replaces the array kept for the task, so the assertions see only the
            // latest batch sent.
            server.state.put("segments " + taskId, body.getAsJsonArray("text_segments"));
            return true;
        });
        // The microphone permission is granted up front so the recording page's permission check
        // passes without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void stop() throws Exception {
        try {
            if (screen != null) screen.pause().stop().destroy(); // clears its view model (timer, key-point polling)
            // The service is destroyed after the screen, and the idle that follows runs whatever
            // both posted while shutting down.
            if (recorder != null) recorder.destroy();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            RealTimeSttManager.INSTANCE.getListeners().clear();
            RealTimeSttManager.INSTANCE.setAudioFile(null);
            // The timer is cancelled before the field is cleared so a running timer stops ticking
            // rather than just losing its reference.
            if (RealTimeSttManager.recordTimer != null) RealTimeSttManager.recordTimer.cancel();
            RealTimeSttManager.recordTimer = null;
            // These static fields outlive the service instance, so they go back to null before the
            // next test builds a new one.
            RealTimeAudioRecordService.recognitionCallback = null;
            RealTimeAudioRecordService.stopCallback = null;
            STFileUploadTaskService.stopService();
            FileUploadTaskManager.INSTANCE.getTasks().clear();
            LoginManager.clearUserInfo();
            VipManager.clearUserRecCloudCache();
            // A last idle runs the work the resets posted before the user is signed out.
            shadowOf(Looper.getMainLooper()).idle();
            StoredUser.signOut(server);
        }
    }

    @Test
    public void aRealtimeSessionRecordsThroughTheRecognizerAndSavesItsSegmentsWhenStopped() throws Exception {
        // Page 1 of vp_page holds the transcribe tab's SpeechTextFragment.
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        ((ViewPager2) main.findViewById(R.id.vp_page)).setCurrentItem(1, false);
        // One-element arrays let the wait's lambda hand the found fragment back to the test.
        SpeechTextFragment[] tab = new SpeechTextFragment[1];
        // Besides a resumed tab, the wait needs the account info from the users route to have
        // reached VipManager.
        Idle.until(() -> (tab[0] = find(main.getSupportFragmentManager().getFragments())) != null && tab[0].isResumed()
                && VipManager.userRecCloudInfoLiveData.getValue() != null, 15_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // taps within 500 ms are ignored
        tab[0].requireView().findViewById(R.id.card_realtime_transcribe).performClick();

        LanguageChooseDialog[] languages = new LanguageChooseDialog[1];
        // The language dialog is looked up by its tag in the tab's child fragment manager, and is
        // usable only once its view exists.
        Idle.until(() -> (languages[0] = (LanguageChooseDialog) tab[0].getChildFragmentManager()
                .findFragmentByTag("RealTimeChooseLanguageDialog")) != null && languages[0].getView() != null, 10_000);
        // tv_start accepts the dialog's preselected language.
        languages[0].requireView().findViewById(R.id.tv_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records the start instead of launching, so the recorded intent is used to
        // build the page with the same extras.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(RealTimeSTTActivity.class.getName(), open.getComponent().getClassName());

        screen = Robolectric.buildActivity(RealTimeSTTActivity.class, open).setup();
        RealTimeSTTActivity page = screen.get();
        String language = page.getLanguageCode();
        // taskId stays empty until the token route has answered.
        Idle.until(() -> !page.getViewModel().taskId.isEmpty(), 10_000);
        String taskId = page.getViewModel().taskId;
        // The token request carried the page's own language code.
        assertEquals(language, server.state.get(taskId));

        startRecorder();
        File wav = RealTimeSttManager.INSTANCE.getAudioFile();
        assertTrue(wav.getName(), wav.getName().startsWith("RecCloud_"));
        // The recognizer started: the page records, and the microphone's audio (1 s and more) is
        // mirrored into the WAV file after its header.
        Idle.until(() -> page.getViewModel().isRecording() && wav.length() > 44 + 32_000, 15_000);
        // The WAV file's first four bytes must be the RIFF marker.
        byte[] riff = new byte[4];
        try (RandomAccessFile in = new RandomAccessFile(wav, "r")) {
            in.readFully(riff);
        }
        assertEquals("RIFF", new String(riff, "US-ASCII"));

        // A sentence is recognised (the stand-in engine has no recogniser: its words are given
        // here, as the engine reports them).
        RealTimeAudioRecordService.sttHelper.getRealTimeSTTListener().onResult("{\"header\":{\"namespace\":\"SpeechTranscriber\","
                + "\"name\":\"SentenceEnd\",\"status\":20000000,\"status_text\":\"\",\"message_id\":\"\",\"task_id\":\"\"},"
                + "\"payload\":{\"index\":1,\"time\":1000,\"result\":\"Hello team\",\"fixed_result\":\"\",\"unfixed_result\":\"\","
                + "\"confidence\":0.9,\"status\":0}}", true);
        // One SentenceEnd result adds exactly one segment to the source fragment.
        Idle.until(() -> page.getSourceFragment().getSegments().size() == 1, 10_000);

        // The session's unsaved row (written when it began) goes once stopping has sent the
        // segments to the server, the last one marked final.
        RealtimeUnSavedSegments[] kept = new RealtimeUnSavedSegments[1];
        // The unsaved row is polled through stored, since the page writes it asynchronously.
        Idle.until(() -> (kept[0] = stored(taskId)) != null, 10_000);
        // The row belongs to the signed-in user's id.
        assertEquals("42", kept[0].getUserId());
        // A second of idle keeps the stop tap from falling inside the 500 ms tap guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.findViewById(R.id.iv_stop).performClick();
        // Stopping clears the recording flag at once, before any network reply.
        assertFalse(page.getViewModel().isRecording());
        // Both must hold: the segments reached the server and only then was the Room row removed.
        Idle.until(() -> server.state.containsKey("segments " + taskId) && stored(taskId) == null, 10_000);
        JsonArray sent = (JsonArray) server.state.get("segments " + taskId);
        assertEquals(1, sent.size());
        assertEquals("Hello team", sent.get(0).getAsJsonObject().get("raw_text").getAsString());
        // The single sentence sent is marked final because stopping closes the session.
        assertTrue(sent.get(0).getAsJsonObject().get("is_final").getAsBoolean());
        // The recognizer stopped: no more audio reaches the file.
        long length = wav.length();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The real sleep gives the recorder's own thread time to append more audio if it were
        // still running.
        Thread.sleep(300);
        assertEquals(length, wav.length());
    }

    @Test
    public void aPausedSessionRecordsAgainWhenResumed() throws Exception {
        // The main activity is built only so the account info loads; the realtime page opens
        // without a language extra and uses its default.
        Robolectric.buildActivity(NewMainActivity.class).setup();
        Idle.until(() -> VipManager.userRecCloudInfoLiveData.getValue() != null, 15_000);
        screen = Robolectric.buildActivity(RealTimeSTTActivity.class, new Intent(app, RealTimeSTTActivity.class)).setup();
        RealTimeSTTActivity page = screen.get();
        Idle.until(() -> !page.getViewModel().taskId.isEmpty(), 10_000);
        startRecorder();
        File wav = RealTimeSttManager.INSTANCE.getAudioFile();
        // Recording is under way once the file holds its header plus at least a second of audio.
        Idle.until(() -> page.getViewModel().isRecording() && wav.length() > 44 + 32_000, 15_000);

        View pausePlay = page.findViewById(R.id.iv_pause_play);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pausePlay.performClick();
        // Pausing clears the recording flag at once.
        assertFalse(page.getViewModel().isRecording());
        Thread.sleep(600); // the engine closes its session, and taps within 500 ms are ignored
        long paused = wav.length();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pausePlay.performClick();
        // Resuming must add at least another 32000 bytes beyond the length at pause.
        Idle.until(() -> page.getViewModel().isRecording() && wav.length() > paused + 32_000, 15_000);
    }

    /**
     * A Japanese session sends its closed sentences to the server while still recording once they
     * hold 300 characters, as a Chinese one does.
     */
    @Test
    public void aJapaneseSessionSavesItsSentencesOnceTheyHoldThreeHundredCharacters() throws Exception {
        Robolectric.buildActivity(NewMainActivity.class).setup();
        Idle.until(() -> VipManager.userRecCloudInfoLiveData.getValue() != null, 15_000);
        // The language extra sets Japanese and pageFrom names the transcribe tab, as the tab
        // itself would send.
        Intent open = new Intent(app, RealTimeSTTActivity.class)
                .putExtra("language", new LanguageBeanCreate("ja", "\u65e5\u672c\u8a9e", false, ""))
                .putExtra("pageFrom", "SpeechTextFragment");
        screen = Robolectric.buildActivity(RealTimeSTTActivity.class, open).setup();
        RealTimeSTTActivity page = screen.get();
        Idle.until(() -> !page.getViewModel().taskId.isEmpty(), 10_000);
        String taskId = page.getViewModel().taskId;
        // The session token was asked for in Japanese.
        assertEquals("ja", server.state.get(taskId));
        startRecorder();
        Idle.until(() -> page.getViewModel().isRecording(), 15_000);

        // Two sentences of 200 characters each ("\u3042" is the kana "a").
        String words = "\u3042".repeat(200);
        // Sentences 1 and 2 go in at times 1000 and 2000; the loop waits after each so the segment
        // count reaches 1 and then 2.
        for (int index = 1; index <= 2; index++) {
            RealTimeAudioRecordService.sttHelper.getRealTimeSTTListener().onResult("{\"header\":{\"namespace\":\"SpeechTranscriber\","
                    + "\"name\":\"SentenceEnd\",\"status\":20000000,\"status_text\":\"\",\"message_id\":\"\",\"task_id\":\"\"},"
                    + "\"payload\":{\"index\":" + index + ",\"time\":" + index * 1000 + ",\"result\":\"" + words + "\",\"fixed_result\":\"\","
                    + "\"unfixed_result\":\"\",\"confidence\":0.9,\"status\":0}}", true);
            // A final copy of the loop index, because the lambda needs an effectively final
            // variable.
            int count = index;
            Idle.until(() -> page.getSourceFragment().getSegments().size() == count, 10_000);
        }
        // After the second sentence the closed text holds 400 characters, past 300, so the
        // segments are posted without a stop.
        Idle.until(() -> server.state.containsKey("segments " + taskId), 10_000);
        assertEquals(2, ((JsonArray) server.state.get("segments " + taskId)).size());
        // The page is still recording: the post came from the length rule, not from stopping.
        assertTrue(page.getViewModel().isRecording());
    }

    @Test
    public void aSessionsDetailListsItsKeyPoints() {
        // A LinkedHashMap keeps the detail's fields in the order they are put.
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("id", 7);
        detail.put("task_id", "rt-old");
        detail.put("title", "Standup");
        detail.put("keywords", List.of("release"));
        // One topic, "Plans", with one point; the key points fragment should list it first.
        detail.put("key_points", List.of(Map.of("topic", "Plans", "points", List.of("Ship on Friday"))));
        detail.put("summary_type", -1);
        detail.put("summary_content", "");
        detail.put("url", "");
        detail.put("translations", Map.of("origin", List.of(), "realtime_summary", List.of(), "summary", List.of()));
        detail.put("origin_contents", List.of());
        detail.put("language", "en");
        // The per-task route returns this detail for any task id.
        server.on("GET", RT + "/{taskId}", req -> detail);
        RealTimeSTTDetailActivity page = Robolectric.buildActivity(RealTimeSTTDetailActivity.class,
                new Intent(app, RealTimeSTTDetailActivity.class).putExtra("taskId", "rt-old")).setup().get();
        RealtimeKeypointsFragment[] points = new RealtimeKeypointsFragment[1];
        Idle.until(() -> {
            // The key points fragment is searched for among the activity's fragments on each pass
            // until one has its task detail.
            for (Fragment f : page.getSupportFragmentManager().getFragments()) if (f instanceof RealtimeKeypointsFragment) points[0] = (RealtimeKeypointsFragment) f;
            return points[0] != null && points[0].getTaskDetail() != null;
        }, 15000);
        assertEquals("Plans", points[0].getRealtimeTextSegments().get(0).getTopic());
        // A loaded detail with key points enables the copy button.
        assertTrue(points[0].requireView().findViewById(R.id.iv_copy).isEnabled());
    }

    /** The page asks for the recording service; it runs as the system would start it. */
    private void startRecorder() {
        Intent service;
        do {
            // Other started services, such as an upload service, are skipped until the recording
            // service's intent turns up.
            service = shadowOf(app).getNextStartedService();
        } while (service != null && !RealTimeAudioRecordService.class.getName().equals(service.getComponent().getClassName()));
        // The intent the page asked for is run as the system would: created, then started with
        // flags 0 and start id 1.
        recorder = Robolectric.buildService(RealTimeAudioRecordService.class, service).create().startCommand(0, 1);
    }

    private RealtimeUnSavedSegments stored(String taskId) {
        try {
            // runBlocking calls the DAO's suspend function from Java, passing the continuation as
            // its last argument.
            List<RealtimeUnSavedSegments> rows = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                    AppDatabase.getInstance(app).realtimeSegmentsDao().findByTaskId(taskId, cont));
            // Only the first row for the task counts; no row at all reads as null, which the stop
            // assertions wait for.
            return rows.isEmpty() ? null : rows.get(0);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static SpeechTextFragment find(List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            // Returns the first SpeechTextFragment in the list, or null when none is attached yet.
            if (fragment instanceof SpeechTextFragment) return (SpeechTextFragment) fragment;
        }
        return null;
    }

    @Test
    public void aHistoryRowsMenuRenamesAndDeletesItsTranscription() {
        // The rename and batch-delete handlers change this list while the list handler and the
        // test read it; a copy-on-write list lets an iteration in progress finish on its own
        // snapshot.
        List<Map<String, Object>> sessions = new CopyOnWriteArrayList<>();
        Map<String, Object> session = new LinkedHashMap<>();
        session.put("task_id", "rt-old");
        session.put("title", "Standup");
        session.put("content", "Hello team");
        session.put("created_at", 1700000000L);
        session.put("updated_at", 1700000000L);
        session.put("recognition_completed", 1);
        session.put("id", 7);
        session.put("status", 1);
        session.put("total_duration", 60000);
        sessions.add(session);
        // All sessions come back as one page.
        server.on("GET", RT + "/list", req -> Map.of("count", sessions.size(), "items", sessions, "page", 1, "per_page", 10));
        server.on("PUT", RT + "/{taskId}", req -> {
            // The rename finds the session by the path's task id and stores the title parameter on
            // the shared map.
            for (Map<String, Object> s : sessions) if (s.get("task_id").equals(req.param("taskId"))) s.put("title", req.param("title"));
            return true;
        });
        server.on("POST", RT + "/batch-delete", req -> {
            List<String> gone = new ArrayList<>();
            // Every task id in the body is removed; success_count counts only ids that matched a
            // session.
            for (JsonElement id : JsonParser.parseString(req.body).getAsJsonObject().getAsJsonArray("task_ids")) {
                if (sessions.removeIf(s -> s.get("task_id").equals(id.getAsString()))) gone.add(id.getAsString());
            }
            return Map.of("success_count", gone.size(), "failed_count", 0, "failed_ids", List.of());
        });
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        ((ViewPager2) main.findViewById(R.id.vp_page)).setCurrentItem(2, false);
        HistoryFragment2[] host = new HistoryFragment2[1];
        Idle.until(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof HistoryFragment2) host[0] = (HistoryFragment2) f;
            return host[0] != null && host[0].isResumed();
        }, 15000);
        // The selector switches the history tab to its realtime list.
        host[0].requireView().findViewById(R.id.tv_realtime_selector).performClick();
        RealtimeSttFragment page = host[0].getHistoryListFragment();
        RecyclerView rows = page.requireView().findViewById(R.id.re_history);
        // The wait needs both the loaded data and a bound first row, because the menu is reached
        // through that row's view holder.
        Idle.until(() -> page.getHistoryData().size() == 1 && rows.findViewHolderForAdapterPosition(0) != null, 15000);

        // The rename dialog is shown in the list fragment's child manager under the tag "rename".
        rowMenu(rows).getContentView().findViewById(R.id.ll_rename).performClick();
        Idle.until(() -> page.getChildFragmentManager().findFragmentByTag("rename") != null, 5000);
        View rename = page.getChildFragmentManager().findFragmentByTag("rename").requireView();
        ((EditText) rename.findViewById(R.id.et_name_input)).setText("Daily standup");
        rename.findViewById(R.id.tv_yes).performClick();
        Idle.until(() -> "Daily standup".equals(page.getHistoryData().get(0).getTitle()), 15000);
        // The server's session map holds the new title too, not just the page's data.
        assertEquals("Daily standup", session.get("title"));

        rowMenu(rows).getContentView().findViewById(R.id.ll_del).performClick();
        // The delete dialog's confirm sends the batch delete; the page and the server's list must
        // both end empty.
        DeleteDialog.of(page).findViewById(R.id.tvConfirmCommunal).performClick();
        Idle.until(() -> page.getHistoryData().isEmpty(), 15000);
        assertTrue(sessions.isEmpty());
    }

    /** Taps the first row's more icon and returns the menu it opens. */
    private static PopupWindow rowMenu(RecyclerView rows) {
        // The row's more icon opens a popup, which the application shadow reports as its latest.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_more).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        return menu;
    }
}
