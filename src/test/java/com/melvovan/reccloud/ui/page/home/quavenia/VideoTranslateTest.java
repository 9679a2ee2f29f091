/*
 * Tests of the video-translation feature run under Robolectric, sign in to a replacement HTTP
 * server, grant media permissions, place a video among the device's media and register handlers
 * for the account, languages, task creation, prices, voices and task progress. One group of tests
 * walks from the create tab's first tool through the type guide and the media import dialog into
 * VideoTranslateActivity, and checks the task the server stores. Another group opens
 * QuaveNiaEditMoreActivity through openEditor() or QuaveNiaEditActivity on a task kept in
 * server.state and checks that edits reach it. Robolectric records started activities and services
 * without running them, so the tests build each one by hand, the services through
 * runUploadService() and runDownloadService(). server.state is the store shared by the tests and
 * handlers: tasks by id, poll counts, saved subtitle arrays and the keys the tests wait for.
 */
package com.melvovan.reccloud.ui.page.home.quavenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvovan.reccloud.R;
import com.dratalor.commondata.bean.VipInfo;
import com.melvovan.reccloud.bean.LocalFileBean;
import com.melvovan.reccloud.recorder.service.RecDownloadTaskService;
import com.melvovan.reccloud.recorder.service.STFileUploadTaskService;
import com.melvovan.reccloud.ui.page.NewMainActivity;
import com.melvovan.reccloud.ui.widgets.RecSeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.common.VipManager;
import app.history.HistoryFragment2;
import app.history.HostFragment;
import app.subtitle.MultiRoleChooseDialog;
import app.subtitle.SpeechTextMediaImportDialog;
import app.util.ToastUtils;
import stubserver.ReplacementServer;
import testsupport.DeviceMedia;
import testsupport.Idle;
import testsupport.StoredUser;

/**
 * From the create tab's video-translation tool, a video picked from the device's library goes
 * up to storage, a translation task is created from it on the server and followed to its result;
 * the multi-speaker editor's line and speaker changes reach the task on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class VideoTranslateTest {

    private static final String API = "/app/reccloud/v2";
    /**
     * The same Application object is used for permissions, started intents, strings and the cache
     * directory.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ReplacementServer server;
    /**
     * This is set only by the history tests, so stop() can destroy their main screen; the other
     * tests leave it null.
     */
    private ActivityController<NewMainActivity> mainScreen;

    @Before
    public void start() throws Exception {
        server = StoredUser.signIn();
        // These are granted before any screen opens, so the import dialog can list the device's
        // media without asking for permission.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.POST_NOTIFICATIONS);
        // The video is also read from the cache directory in openEditor(), to serve as the task's
        // video.
        DeviceMedia.holdVideo(app, "talk.mp4");
        DeviceMedia.serveStorage(server);
        // The account answer puts every quota under its limit, and the subtitle audio duration
        // limit is 3600.
        server.on("GET", API + "/users/{id}", request -> StoredUser.account(request,
                Map.of("storage", Map.of("limit", 10, "used", 2), "traffic", Map.of("limit", 10, "used", 0),
                        "quantity", Map.of("limit", 5, "used", 1), "download_amount", Map.of("limit", 5, "used", 0),
                        "subtitle_audio_duration", Map.of("limit", 3600, "used", 0)),
                Map.of("permanent", 500, "bonus", 0)));
        server.on("GET", API + "/open/ai/av/translations/voice/languages", request -> List.of(
                Map.of("code", "en", "title", "English"), Map.of("code", "ja", "title", "Japanese")));
        // One task per request, kept with the uploaded file it names.
        server.on("POST", API + "/ai/av/translations/batch/", request -> {
            // Only the first entry of the request's "tasks" array is kept. Its id is built from
            // the number of requests recorded so far, and "task" points at the newest id.
            JsonObject task = JsonParser.parseString(request.body).getAsJsonObject().getAsJsonArray("tasks").get(0).getAsJsonObject();
            String taskId = "vt" + server.requests.size();
            server.state.put("task", taskId);
            server.state.put(taskId, task);
            // The poll count starts at 0, and the subtitles handler below raises it on each look.
            server.state.put(taskId + ".polls", 0);
            return Map.of("task_id", taskId);
        });
        // translation.used becomes 1 once any task has been created, because of the "task" key.
        server.on("GET", API + "/ai/av/translations/equity/v2", request -> Map.of(
                "prices", Map.of("single_speaker", 3, "multiple_speakers", 10, "subtitle", 4, "clone", 10, "clone_plus", 25),
                "translation", Map.of("limit", 5, "used", server.state.containsKey("task") ? 1 : 0),
                "merge_audio", Map.of("price", 1, "limit", 5, "used", 0),
                "recognition", Map.of("limit", 5, "used", 0, "limit_duration", 3600, "speaker_identification_limit_duration", 7200),
                "prices_additional", Map.of("subtitle_elimination", 4, "speaker_identification", 2, "subtitle_elimination_advanced", 20),
                "limit_duration", Map.of("general", 3600, "clone", 3600, "subtitle_elimination", 3600)));
        // Voice ids are the requested language plus a name, so "en" gives "en-anna" and "en-ben"
        // in that order; the speaker panel test picks the second of these.
        server.on("GET", API + "/open/ai/av/translations/voice/v2/voices", request -> Map.of("items", List.of(
                voice(request.param("language") + "-anna", "Anna"), voice(request.param("language") + "-ben", "Ben"))));
        // The task's subtitles: done on the second look, with its merged task named after it.
        server.on("GET", API + "/ai/av/translations/subtitles/{taskId}", request -> {
            // An unknown task id answers 404. For a known one, the poll count goes up once per
            // request: the first look gives state 0, progress 40 and step 1, and the second and
            // later looks give state 1, progress 100 and step 3.
            String taskId = request.param("taskId");
            JsonObject task = (JsonObject) server.state.get(taskId);
            if (task == null) throw new ReplacementServer.Failure(404, "no such task");
            int polls = (int) server.state.get(taskId + ".polls") + 1;
            server.state.put(taskId + ".polls", polls);
            Map<String, Object> job = new LinkedHashMap<>();
            // mp_task_id is "mp-" plus the task id, so the first test can recover the task id with
            // substring(3), for example "mp-vt5" gives "vt5".
            job.put("mp_task_id", "mp-" + taskId);
            job.put("task_id", taskId);
            job.put("state", polls >= 2 ? 1 : 0);
            job.put("progress", polls >= 2 ? 100 : 40);
            // voice and volume are echoed only when the created task carried them; otherwise they
            // fall back to "" and 100.
            String voice = task.has("voice") ? task.get("voice").getAsString() : "";
            int volume = task.has("volume") ? task.get("volume").getAsInt() : 100;
            job.put("voice", voice);
            job.put("volume", volume);
            job.put("speech_rate", 1.0);
            job.put("origin_lang", "");
            job.put("origin_subtitles", List.of(Map.of("text", "Hallo", "start", 0, "end", 1500)));
            job.put("translation_lang", task.get("target_lang").getAsString());
            job.put("translation_subtitles", List.of(Map.of("text", "Hello", "start", 0, "end", 1500,
                    "speaker", "1", "voice", voice, "volume", volume)));
            job.put("speaker_identification", task.get("speaker_identification").getAsInt());
            job.put("title", "talk.mp4");
            job.put("duration", 90000);
            job.put("step", polls >= 2 ? 3 : 1);
            return job;
        });
    }

    @After
    public void stop() throws Exception {
        // The main screen goes, with the observers its history pages hold on the shared login state.
        if (mainScreen != null) mainScreen.pause().stop().destroy();
        // The membership LiveData is static and one test sets a member, so it is cleared here and
        // does not reach later tests.
        VipManager.getVipInfoLiveData().setValue(null);
        StoredUser.signOut(server);
    }

    @Test
    public void aPickedVideoIsUploadedAndTranslated() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        RecyclerView tools = main.findViewById(R.id.rv_tools);
        // Clicking waits until the tool list has at least one row bound.
        idleUntil(() -> tools.getChildCount() >= 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The first tool starts the type guide. Robolectric only queues that start, so the guide
        // is built by hand from the queued intent.
        tools.getChildAt(0).performClick();
        VideoTranslateTypeGuide guide = Robolectric.buildActivity(VideoTranslateTypeGuide.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        guide.findViewById(R.id.llBottom).performClick();
        // llBottom opens a plain Dialog, the newest one ShadowDialog has seen, which holds the
        // choice of local import.
        Dialog source = ShadowDialog.getLatestDialog();
        source.findViewById(R.id.ll_import_local).performClick();
        idle();
        SpeechTextMediaImportDialog picker = (SpeechTextMediaImportDialog)
                guide.getSupportFragmentManager().findFragmentByTag("vtMediaImportShow");
        RecyclerView videos = picker.requireView().findViewById(R.id.re_videos);
        // Exactly one row is expected, the video placed in start().
        idleUntil(() -> videos.getChildCount() == 1);
        videos.getChildAt(0).findViewById(R.id.ll_choose).performClick();
        picker.requireView().findViewById(R.id.tv_import).performClick();

        // The import queues a start of VideoTranslateActivity with the picked file, and the test
        // builds that activity itself.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoTranslateActivity.class.getName(), open.getComponent().getClassName());
        VideoTranslateActivity screen = Robolectric.buildActivity(VideoTranslateActivity.class, open).setup().get();
        // Opening the screen with a picked file asks for the upload service, and this call runs
        // it.
        assertTrue(runUploadService());
        // The test waits for "uploads/talk.mp4" to appear in server state before it merges.
        idleUntil(() -> server.state.containsKey("uploads/talk.mp4"));
        idle();
        screen.findViewById(R.id.rl_merge).performClick();
        idle();
        // The merge asks for the upload service once its account checks are answered.
        idleUntil(() -> !runUploadService() && shadowOf(app).peekNextStartedActivity() != null);

        // The editor opens on a task the server created for the uploaded file.
        Intent result = shadowOf(app).getNextStartedActivity();
        // The editor opened is QuaveNiaEditActivity, not the multi-speaker editor.
        assertEquals(QuaveNiaEditActivity.class.getName(), result.getComponent().getClassName());
        String opened = result.getStringExtra("video_tran_caption_task_id");
        assertTrue(opened.startsWith("mp-"));
        // substring(3) strips the "mp-" prefix and gives back the id under which the creation
        // handler stored the request's task.
        JsonObject task = (JsonObject) server.state.get(opened.substring(3));
        assertEquals("u-talk.mp4", task.get("uniqid").getAsString());
        // The screen starts on a cloned voice: no preset voice or volume goes with it.
        assertEquals(1, task.get("voice_type").getAsInt());
        assertFalse(task.has("voice") || task.has("volume"));
    }

    /**
     * When the language list comes back as a gateway's error page in place of the server's
     * answer, the translation screen opened on a picked video shows the error toast.
     */
    @Test
    public void anUnreadableLanguageListShowsTheError() {
        // onInstead swaps the handler registered in start() for a raw 502 HTML page, which is not
        // the JSON the app reads.
        server.onInstead("GET", API + "/open/ai/av/translations/voice/languages", request -> new ReplacementServer.Raw(502,
                Map.of("Content-Type", "text/html"), "<html><body>502 Bad Gateway</body></html>".getBytes(StandardCharsets.UTF_8)));
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        RecyclerView tools = main.findViewById(R.id.rv_tools);
        idleUntil(() -> tools.getChildCount() >= 1);
        idle();
        tools.getChildAt(0).performClick();
        VideoTranslateTypeGuide guide = Robolectric.buildActivity(VideoTranslateTypeGuide.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        guide.findViewById(R.id.llBottom).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_import_local).performClick();
        idle();
        SpeechTextMediaImportDialog picker = (SpeechTextMediaImportDialog)
                guide.getSupportFragmentManager().findFragmentByTag("vtMediaImportShow");
        RecyclerView videos = picker.requireView().findViewById(R.id.re_videos);
        idleUntil(() -> videos.getChildCount() == 1);
        videos.getChildAt(0).findViewById(R.id.ll_choose).performClick();
        picker.requireView().findViewById(R.id.tv_import).performClick();
        // ToastUtils drops a repeat of its last text, which an earlier case may have left: another text first.
        ToastUtils.showToast(app, "", false);
        // The count is taken after that extra toast, so the wait below needs a new toast.
        int shown = ShadowToast.shownToastCount();

        // Building the activity from the queued intent is what sends the language request.
        Robolectric.buildActivity(VideoTranslateActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        String error = app.getString(R.string.respuest_file_tips_common);
        // Both the count and the text are checked, so an older toast with the same text cannot
        // satisfy the wait.
        idleUntil(() -> ShadowToast.shownToastCount() > shown && error.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.requests.contains("GET " + API + "/open/ai/av/translations/voice/languages"));
    }

    @Test
    public void aPickedAudioFileIsImportedForTranslation() throws Exception {
        // holdAudio returns the file it placed, and its path is compared with what the import
        // passes on.
        File audio = DeviceMedia.holdAudio(app, "voice.m4a");
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        RecyclerView tools = main.findViewById(R.id.rv_tools);
        idleUntil(() -> tools.getChildCount() >= 1);
        idle();
        tools.getChildAt(0).performClick();
        VideoTranslateTypeGuide guide = Robolectric.buildActivity(VideoTranslateTypeGuide.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        guide.findViewById(R.id.llBottom).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_import_local).performClick();
        idle();
        SpeechTextMediaImportDialog picker = (SpeechTextMediaImportDialog)
                guide.getSupportFragmentManager().findFragmentByTag("vtMediaImportShow");
        // tv_audio switches the import dialog to its audio list.
        picker.requireView().findViewById(R.id.tv_audio).performClick();
        idle();
        RecyclerView audios = picker.requireView().findViewById(R.id.re_audios);
        // The row must also have its ll_choose view, so the click below finds a selectable row.
        idleUntil(() -> audios.getChildCount() == 1 && audios.getChildAt(0).findViewById(R.id.ll_choose) != null);
        audios.getChildAt(0).findViewById(R.id.ll_choose).performClick();
        View importButton = picker.requireView().findViewById(R.id.tv_import);
        // Import is checked as enabled once a file has been chosen.
        assertTrue(importButton.isEnabled());
        importButton.performClick();

        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoTranslateActivity.class.getName(), open.getComponent().getClassName());
        // The picked audio reaches the translation screen as a LocalFileBean extra that carries
        // the file's path.
        assertEquals(audio.getPath(), ((LocalFileBean) open.getSerializableExtra("localFileBean")).getFilePath());
    }

    /**
     * The multi-speaker editor of a translated task lists its lines with their speakers; a line's
     * texts edited in its edit dialog and another line picked and deleted reach the task's
     * subtitles on the server.
     */
    @Test
    public void linesOfTheMultiSpeakerEditorAreEditedAndDeletedOnTheServer() throws Exception {
        QuaveNiaEditMoreActivity editor = openEditor();
        RecyclerView lines = editor.findViewById(R.id.rvAddContent);

        // The first line is selected: its edit dialog takes the translated and the original text.
        lines.getChildAt(0).findViewById(R.id.iv_edit).performClick();
        // The edit dialog is the newest Dialog; etContentInputMain takes the translated text and
        // etContentInput the original.
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.etContentInputMain)).setText("Hi there");
        ((EditText) edit.findViewById(R.id.etContentInput)).setText("Hallo du");
        // tv_yes saves through the PUT handler set up in openEditor(), where type 1 writes the
        // translated lines under "mp-vt1.subtitles".
        edit.findViewById(R.id.tv_yes).performClick();
        idleUntil(() -> server.state.get("mp-vt1.subtitles").toString().contains("Hi there"));
        assertFalse(edit.isShowing());

        // The second line is selected first, and its delete icon is used after that.
        lines.getChildAt(1).performClick();
        idle();
        lines.getChildAt(1).findViewById(R.id.iv_del).performClick();
        idle();
        // The delete confirmation is a DialogFragment with the tag "del".
        DialogFragment confirm = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("del");
        confirm.requireView().findViewById(R.id.tv_confirm_communal).performClick();
        // The wait ends when the saved array no longer holds "Goodbye", the second line's text.
        idleUntil(() -> server.state.get("mp-vt1.subtitles").toString().indexOf("Goodbye") < 0);
        JsonArray saved = (JsonArray) server.state.get("mp-vt1.subtitles");
        // One line is left on the server, with the edited text, and the editor's list shows one
        // row.
        assertEquals(1, saved.size());
        assertEquals("Hi there", saved.get(0).getAsJsonObject().get("text").getAsString());
        assertEquals(1, lines.getAdapter().getItemCount());
    }

    /**
     * The editor's speaker panel lists the task's speakers; a speaker's settings give it another
     * voice and the volume the user drags to, which its lines take on the server once the panel
     * closes.
     */
    @Test
    public void aSpeakersVoiceAndVolumeSetInTheSpeakerPanelReachTheServer() throws Exception {
        MultiRoleChooseDialog panel = openSpeakerPanel(openEditor());
        RecyclerView speakers = panel.requireView().findViewById(R.id.reRoles);
        // The first speaker's settings dialog holds the voice list and the volume bar.
        speakers.getChildAt(0).findViewById(R.id.iv_setting).performClick();
        Dialog settings = ShadowDialog.getLatestDialog();
        RecyclerView voices = settings.findViewById(R.id.re_timbre);
        // The two voices come from the voices handler, so index 1 is "en-ben".
        idleUntil(() -> voices.getChildCount() == 2);
        voices.getChildAt(1).performClick();
        View bar = settings.findViewById(R.id.volume_seek_bar);
        // A down and an up at the bar's centre form a tap, and the test expects it to set the
        // volume to 50.
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, bar.getWidth() / 2f, bar.getHeight() / 2f, 0));
        // tvSure closes the settings; ivSure closes the panel, and that is when the lines are
        // saved.
        settings.findViewById(R.id.tvSure).performClick();
        panel.requireView().findViewById(R.id.ivSure).performClick();
        idleUntil(() -> server.state.get("mp-vt1.subtitles").toString().contains("en-ben"));
        JsonObject first = ((JsonArray) server.state.get("mp-vt1.subtitles")).get(0).getAsJsonObject();
        // The first line keeps its speaker "speaker0" and takes the new voice and volume.
        assertEquals("speaker0", first.get("speaker").getAsString());
        assertEquals("en-ben", first.get("voice").getAsString());
        assertEquals(50f, first.get("volume").getAsFloat(), 0f);
    }

    /** The editor's speaker panel shows the task's speakers as tiles side by side in one row. */
    @Test
    public void theSpeakerPanelLaysItsSpeakersOutSideBySide() throws Exception {
        RecyclerView speakers = openSpeakerPanel(openEditor()).requireView().findViewById(R.id.reRoles);
        idle();
        View first = speakers.getChildAt(0);
        View second = speakers.getChildAt(1);
        // Equal tops with a larger left mean the second tile is in the same row, to the right of
        // the first.
        assertEquals(first.getTop(), second.getTop());
        assertTrue(second.getLeft() > first.getLeft());
    }

    @Test
    public void enterInTheEditDialogsOriginalLineIsDroppedWithoutCrashing() throws Exception {
        QuaveNiaEditMoreActivity editor = openEditor();
        ((RecyclerView) editor.findViewById(R.id.rvAddContent)).getChildAt(0).findViewById(R.id.iv_edit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        EditText original = edit.findViewById(R.id.etContentInput);
        // Focus and the inserted text come before the key, so Enter reaches a field that holds
        // text.
        original.requestFocus();
        original.getText().insert(0, "Hallo");
        original.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
        // The text is unchanged and the dialog still shows, so the Enter key was not taken as a
        // line break or a confirm.
        assertEquals("Hallo", original.getText().toString());
        assertTrue(edit.isShowing());
    }

    @Test
    public void enterInTheAiRewriteDialogsLinesIsDroppedWithoutCrashing() throws Exception {
        QuaveNiaEditMoreActivity editor = openEditor();
        ((RecyclerView) editor.findViewById(R.id.rvAddContent)).getChildAt(0).findViewById(R.id.iv_edit_better).performClick();
        Dialog rewrite = ShadowDialog.getLatestDialog();
        // The translated field gets Enter without focus and keeps the first line's text "Hello".
        EditText translated = rewrite.findViewById(R.id.etContentInputTran);
        translated.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The original field gets focus and text before its Enter, as in the edit-dialog test.
        EditText original = rewrite.findViewById(R.id.etContentInputSource);
        original.requestFocus();
        original.getText().insert(0, "Hallo");
        original.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
        assertEquals("Hello", translated.getText().toString());
        assertEquals("Hallo", original.getText().toString());
        assertTrue(rewrite.isShowing());
    }

    /** A tap in the middle of the multi-speaker editor's seek bar moves its progress halfway. */
    @Test
    public void aTapOnTheEditorsSeekBarMovesItsProgress() throws Exception {
        QuaveNiaEditMoreActivity editor = openEditor();
        RecSeekBar bar = editor.findViewById(R.id.seek_bar);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the horizontal centre form a tap in the middle of the bar.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, bar.getWidth() / 2f, bar.getHeight() / 2f, 0));
        // getMax() / 2 uses integer division, so a max of 101 expects 50.
        assertEquals(bar.getMax() / 2, bar.getProgress());
    }

    /** Opens the speaker panel from the editor's first line. */
    private MultiRoleChooseDialog openSpeakerPanel(QuaveNiaEditMoreActivity editor) {
        ((RecyclerView) editor.findViewById(R.id.rvAddContent)).getChildAt(0).performClick();
        // The first line is selected before ll_speaker_setting is clicked, and the looper runs
        // after each click so the panel fragment is added before it is looked up by its tag.
        idle();
        editor.findViewById(R.id.ll_speaker_setting).performClick();
        idle();
        return (MultiRoleChooseDialog) editor.getSupportFragmentManager().findFragmentByTag("MultiTTSChooseRoleDialog");
    }

    /** Opens the multi-speaker editor on a translated task of two lines that the server keeps. */
    private QuaveNiaEditMoreActivity openEditor() throws Exception {
        // Two lines are seeded under "mp-vt1.subtitles" as a JsonArray; the task handler serves
        // this array, and the PUT handler replaces it.
        server.state.put("mp-vt1.subtitles", JsonParser.parseString("[{\"text\":\"Hello\",\"start\":0,\"end\":1500,"
                + "\"speaker\":\"speaker0\",\"voice\":\"en-anna\",\"volume\":100},{\"text\":\"Goodbye\",\"start\":1500,"
                + "\"end\":3000,\"speaker\":\"speaker1\",\"voice\":\"en-anna\",\"volume\":100}]"));
        server.on("GET", API + "/ai/av/translations/{taskId}", request -> {
            // A task id without stored lines answers 404.
            Object lines = server.state.get(request.param("taskId") + ".subtitles");
            if (lines == null) throw new ReplacementServer.Failure(404, "no such task");
            Map<String, Object> job = new LinkedHashMap<>();
            job.put("task_id", request.param("taskId"));
            job.put("state", 1);
            job.put("origin_lang", "de");
            job.put("translation_lang", "en");
            job.put("translation_subtitles", lines);
            job.put("title", "talk.mp4");
            job.put("duration", 3);
            job.put("uniqid", "u-talk.mp4");
            // vod_url points at this server's /talk.mp4, which is served below.
            job.put("vod_url", server.url() + "/talk.mp4");
            job.put("subtitle_type", 2);
            return job;
        });
        // The task's video, the device's clip (silent audio that the app's player opens).
        byte[] video = Files.readAllBytes(new File(app.getCacheDir(), "talk.mp4").toPath());
        // The bytes of the device's clip are served for /talk.mp4 so the editor's player has media
        // to open.
        server.on("GET", "/talk.mp4", request -> new ReplacementServer.Raw(200, Map.of("Content-Type", "audio/wav"), video));
        // The editor saves the translated lines (type 1) and then the original ones (type 2).
        server.on("PUT", API + "/ai/av/translations/subtitles/{taskId}", request -> {
            // A type of "1" stores the lines under ".subtitles"; any other type stores them under
            // ".origin".
            String kept = "1".equals(request.param("type")) ? ".subtitles" : ".origin";
            // The subtitles parameter is parsed as JSON, so the stored value is a JsonArray the
            // tests can index.
            server.state.put(request.param("taskId") + kept, JsonParser.parseString(request.param("subtitles")));
            return true;
        });
        Intent open = new Intent(app, QuaveNiaEditMoreActivity.class).putExtra("video_tran_caption_task_id", "mp-vt1");
        QuaveNiaEditMoreActivity editor = Robolectric.buildActivity(QuaveNiaEditMoreActivity.class, open).setup().get();
        RecyclerView lines = editor.findViewById(R.id.rvAddContent);
        // Two bound rows mean both seeded lines have loaded.
        idleUntil(() -> lines.getChildCount() == 2);
        return editor;
    }

    @Test
    public void theEditorsBackgroundMusicChoiceGoesToTheTask() {
        // A finished single-speaker translation with background music, kept by the server.
        Map<String, Object> job = new LinkedHashMap<>();
        // The job map is stored in server state and updated by the PUT handler, so the test reads
        // bgm_type from it directly.
        job.put("task_id", "vt-1");
        job.put("state", 1);
        job.put("progress", 100);
        job.put("translation_lang", "en");
        job.put("translation_subtitles", List.of(Map.of("text", "Hello", "start", 0, "end", 1500, "speaker", "1",
                "voice", "en-anna", "volume", 100)));
        job.put("voice", "en-anna");
        job.put("title", "talk.mp4");
        job.put("duration", 90000);
        job.put("bgm_url", server.url() + "/bgm.mp3");
        job.put("bgm_setting_enabled", 1);
        job.put("bgm_type", 1);
        job.put("subtitle_type", 2);
        job.put("resource_type", 1);
        job.put("slow_down_audio_url", "");
        server.state.put("vt-1", job);
        // The GET handler returns the stored map itself, so later reads show the changes the PUT
        // made.
        server.on("GET", API + "/ai/av/translations/{taskId}", request -> server.state.get(request.param("taskId")));
        server.on("PUT", API + "/ai/av/translations/{taskId}", request -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> task = (Map<String, Object>) server.state.get(request.param("taskId"));
            // bgm_type comes as a string parameter and is stored as an int, so it compares equal
            // to 0 below.
            task.put("bgm_type", Integer.parseInt(request.param("bgm_type")));
            return true;
        });

        QuaveNiaEditActivity editor = Robolectric.buildActivity(QuaveNiaEditActivity.class,
                new Intent(app, QuaveNiaEditActivity.class).putExtra("video_tran_caption_task_id", "vt-1")).setup().get();
        idleUntil(() -> editor.getTaskInfo() != null);
        TextView label = editor.findViewById(R.id.tvBgSetting);
        // With bgm_type 1 and background music enabled, the label shows the imported-music text.
        assertEquals(app.getString(R.string.vt_impirt_bg), label.getText().toString());

        // The user picks "no music" in the background-music picker and confirms.
        editor.findViewById(R.id.llBgControl).performClick();
        // ll_choose_empty picks no music, and tvSure confirms the choice.
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.ll_choose_empty).performClick();
        picker.findViewById(R.id.tvSure).performClick();
        idleUntil(() -> label.getText().toString().equals(app.getString(R.string.vt_impirt_no_bg_title)));
        // The PUT has set the task's bgm_type to 0, and the editor's own mode is 0 as well.
        assertEquals(0, job.get("bgm_type"));
        assertEquals(0, editor.getBgmMode());
    }

    /**
     * A member downloads a finished translation from the projects tab's history as audio:
     * the history's download dialog takes the type, and the download asks the server for that export.
     */
    @Test
    public void aHistoryTranslationIsDownloadedInTheChosenType() {
        // Map.of takes at most ten key-value pairs, so the row's fields are split over two calls
        // and merged into a LinkedHashMap.
        Map<String, Object> done = new LinkedHashMap<>(Map.of("task_id", "vt-7", "title", "talk.mp4", "subtitle_changed", 0,
                "subtitle_type", 2, "source_lang", "de", "target_lang", "en", "step", 3, "state", 1, "progress", 100,
                "duration", 90000));
        done.putAll(Map.of("cover_url", "", "uniqid", "u-talk.mp4", "size", 2048, "type", 0, "created_at", 1700000000,
                "speaker_identification", 0, "resource_type", 0));
        // The history list holds one item, the finished task vt-7.
        server.on("GET", API + "/ai/av/translations/list", request -> Map.of("total_count", 1, "items", List.of(done)));
        server.on("GET", API + "/ai/av/translations/{taskId}", request -> Map.of("task_id", request.param("taskId"),
                "state", 1, "title", done.get("title"), "bgm_type", 1, "subtitle_type", 2, "translation_lang", "en"));
        // An export of the asked type for the task, kept until the download asks for its result.
        server.on("POST", API + "/ai/av/translations/export", request -> {
            // The export is recorded as "taskId:type", which the test compares with "vt-7:1".
            server.state.put("export", request.param("task_id") + ":" + request.param("type"));
            return Map.of("task_id", "ex-" + request.param("task_id"));
        });
        // The user's own paid membership, as the purchase stores it (downloading is for members).
        VipInfo member = new VipInfo();
        // Status 1 is the member state that lets the download go ahead.
        member.setStatus(1);
        VipManager.getVipInfoLiveData().setValue(member);
        mainScreen = Robolectric.buildActivity(NewMainActivity.class).setup();
        NewMainActivity main = mainScreen.get();
        ((ViewPager2) main.findViewById(R.id.vp_page)).setCurrentItem(2, false);
        idleUntil(() -> historyTab(main) != null && historyTab(main).isResumed());
        // tv_subtitle_remover switches the history to the page that getYoutubeFragment() returns,
        // where the translation rows are.
        historyTab(main).requireView().findViewById(R.id.tv_subtitle_remover).performClick();
        HostFragment page = historyTab(main).getYoutubeFragment();
        idleUntil(() -> page.isResumed() && page.getItems().size() == 1);
        RecyclerView rows = page.requireView().findViewById(R.id.re_video_functions);
        idleUntil(() -> rows.getChildCount() > 0);

        // The download dialog is the newest Dialog, and the music option picks the type sent with
        // the export.
        rows.getChildAt(0).findViewById(R.id.ll_download).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog type = ShadowDialog.getLatestDialog();
        type.findViewById(R.id.llChooseTranContentMusic).performClick();
        type.findViewById(R.id.ll_sure).performClick();
        // runDownloadService() runs the download service once it is queued, and the export request
        // is sent after that.
        idleUntil(this::runDownloadService);
        idleUntil(() -> server.state.containsKey("export"));
        assertEquals("vt-7:1", server.state.get("export"));
    }

    /**
     * A search typed on the projects tab while the translation history page has no view (set
     * aside, still attached) does not crash the app, and the page lists that search when it is back.
     */
    @Test
    public void aSearchWhileTheHistoryPageHasNoViewIsListedWhenItIsBack() {
        server.on("GET", API + "/ai/av/translations/list", request -> {
            // The search is recorded only when the parameter is present, so loads without a search
            // leave the key alone.
            if (request.param("search") != null) server.state.put("search", request.param("search"));
            return Map.of("total_count", 0, "items", List.of());
        });
        mainScreen = Robolectric.buildActivity(NewMainActivity.class).setup();
        NewMainActivity main = mainScreen.get();
        ((ViewPager2) main.findViewById(R.id.vp_page)).setCurrentItem(2, false);
        idleUntil(() -> historyTab(main) != null && historyTab(main).isResumed());
        historyTab(main).requireView().findViewById(R.id.tv_subtitle_remover).performClick();
        HostFragment page = historyTab(main).getYoutubeFragment();
        idleUntil(page::isResumed);
        // detach removes the page's view but leaves the fragment in its manager, so a search
        // arrives while there is no view.
        page.getParentFragmentManager().beginTransaction().detach(page).commitNow();

        // getThirdPage() holds the search bar where iv_search opens the etSearch field.
        View bar = main.getThirdPage().requireView();
        bar.findViewById(R.id.iv_search).performClick();
        EditText search = bar.findViewById(R.id.etSearch);
        search.setText("talk");
        // Enter submits the search while the history page is still detached.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Attaching the page again recreates its view, and it is then expected to load with the
        // search "talk".
        page.getParentFragmentManager().beginTransaction().attach(page).commitNow();
        idleUntil(() -> "talk".equals(server.state.get("search")));
    }

    /**
     * Returns the first HistoryFragment2 among the activity's top-level fragments, or null before
     * the pager has created one.
     */
    private static HistoryFragment2 historyTab(NewMainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HistoryFragment2) return (HistoryFragment2) f;
        }
        return null;
    }

    /** The system starts the download service when the app has asked for it. */
    private boolean runDownloadService() {
        // Each queued service start is popped in turn. The first one for the download service is
        // started and ends the loop, so any starts before it are dropped and any after it stay
        // queued.
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            if (i.getComponent().getClassName().equals(RecDownloadTaskService.class.getName())) {
                Robolectric.buildService(RecDownloadTaskService.class, i).create().startCommand(0, 1);
                return true;
            }
        }
        return false;
    }

    /** The system starts the upload service when the app has asked for it (it stops once idle). */
    private boolean runUploadService() {
        // Every queued start is popped; each one for the upload service is built and started, and
        // the result says whether any was.
        boolean asked = false;
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            if (i.getComponent().getClassName().equals(STFileUploadTaskService.class.getName())) {
                Robolectric.buildService(STFileUploadTaskService.class, i).create().startCommand(0, 1);
                asked = true;
            }
        }
        return asked;
    }

    private Map<String, Object> voice(String voice, String title) {
        // The icon URL points at this server, built from the voice's title.
        return Map.of("gender", "female", "voice", voice, "url", "", "icon", server.url() + "/" + title + ".png",
                "is_free", 1, "tags", List.of(), "title", title);
    }

    private static void idle() {
        // idleFor moves the main looper's clock on by one second and runs every task due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Runs the main looper (and lets the app's HTTP threads answer) until the condition holds. */
    private static void idleUntil(BooleanSupplier condition) {
        // 15000 is the limit handed to Idle.until for each wait in these tests.
        Idle.until(condition, 15000);
    }
}
