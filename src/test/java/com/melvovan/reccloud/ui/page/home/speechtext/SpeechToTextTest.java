/*
 * Drives the app end to end under Robolectric against a ReplacementServer. The setup registers
 * handlers for the account lookup, upload grant, storage PUT, cloud-file creation and renaming,
 * and transcription task creation, polling and listing. These handlers share server.state under
 * four kinds of key: the uniqid, "title:" plus the uniqid, the task id, and the task id plus
 * ".polls". A fake MediaStore provider and shadowed media metadata offer the picker one 95-second
 * file. The test clicks through the tab, picker, template screen and result page, pumping the main
 * looper and starting the upload service by hand, then checks bytes, title, transcript and the
 * recent list.
 */
package com.melvovan.reccloud.ui.page.home.speechtext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvovan.reccloud.R;
import com.melvovan.reccloud.recorder.service.STFileUploadTaskService;
import com.melvovan.reccloud.ui.page.NewMainActivity;
import com.melvovan.reccloud.ui.page.home.speechtext.edit.AudioRecordResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.common.FileUploadTaskManager;
import app.common.LoginManager;
import app.common.VipManager;
import app.dialogs.MediaImportDialog;
import app.history.SpeechTextHistoryFragment;
import app.speechtext2.SpeechTextFragment;
import stubserver.ReplacementServer;
import testsupport.StoredUser;

/**
 * From the transcribe tab's audio entry, a file of the device's audio library goes up to the
 * storage host, becomes a transcription task on the server, and the finished transcript shows on
 * the result page. Back on the tab, its recent list shows the server's document of that task.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class SpeechToTextTest {

    private static final String API = "/app/reccloud/v2";
    /**
     * Serves as the path for creating, polling and listing tasks, and as part of the "POST path"
     * request key counted at the end of the test.
     */
    private static final String DOCS = API + "/ai/audio/recognition/automatic/documents";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Created by start; its state map is written and read by every handler and by the test's
     * assertions.
     */
    private ReplacementServer server;
    private File audio;

    /** The device's audio library with one file (MediaStore is the system's provider). */
    public static class AudioLibrary extends ContentProvider {
        /**
         * Static because Robolectric instantiates the provider itself, so start must set this
         * before registering the provider.
         */
        static File file;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Row values are positional, so they must follow the order of the caller's projection:
            // id 1, path, size, name, last-modified time and duration. A projection of a different
            // length would make addRow throw.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only audio URIs get the row; any other query gets an empty cursor, so the picker's
            // audio list shows exactly one item.
            if (uri.toString().contains("audio")) {
                // lastModified is in milliseconds and is divided by 1000 to give seconds. The
                // 95_000 ms duration matches the retriever and player metadata set in start.
                cursor.addRow(new Object[] {1, file.getAbsolutePath(), file.length(), file.getName(), file.lastModified() / 1000, 95_000});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void start() throws Exception {
        // The handlers below attach to the server returned here.
        server = StoredUser.signIn();
        // The same map (limit 10, used 0) is given for every quota kind.
        Map<String, Object> quota = Map.of("limit", 10, "used", 0);
        server.on("GET", API + "/users/{id}", req -> StoredUser.account(req,
                Map.of("storage", quota, "traffic", quota, "quantity", quota, "download_amount", quota, "subtitle_audio_duration", quota),
                Map.of("permanent", 60, "bonus", 40)));
        // Upload: the gateway grants one object per file name, the storage host keeps the bytes and
        // answers with the callback's form plus the file's uniqid.
        server.on("POST", API + "/authorizations/oss", req -> {
            Map<String, String> objects = new LinkedHashMap<>();
            // Reads the JSON body's "filenames" array and grants one object key per name under
            // "uploads/". The LinkedHashMap keeps the request's order.
            for (JsonElement name : JsonParser.parseString(req.body).getAsJsonObject().getAsJsonArray("filenames")) {
                objects.put(name.getAsString(), "uploads/" + name.getAsString());
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("bucket", "rec-files");
            // Pointing the endpoint at this server, with bucket "rec-files", routes the storage
            // PUT back to the /rec-files/uploads/{name} handler below.
            data.put("endpoint", server.url());
            data.put("accelerate", "");
            data.put("region", "local");
            data.put("objects", objects);
            data.put("credential", Map.of("access_key_id", "STS.1", "access_key_secret", "secret", "expiration", 3600, "security_token", "t"));
            data.put("callback", Map.of("url", server.url() + "/oss/callback", "type", "application/x-www-form-urlencoded",
                    "body", "filename=${filename}&object=${object}"));
            return data;
        });
        server.on("PUT", "/rec-files/uploads/{name}", req -> {
            // The uniqid is "u-" plus the name's hashCode. The test recomputes it the same way, so
            // the two must stay in step. The bytes are stored under it, and every later handler
            // checks for them through uploaded().
            String uniqid = "u-" + req.param("name").hashCode();
            server.state.put(uniqid, req.bytes);
            return Map.of("object", "uploads/" + req.param("name"), "uniqid", uniqid);
        });
        // The uploaded file becomes a cloud file, which takes the title the app gives it.
        server.on("PUT", API + "/videos/{uniqid}", req -> {
            // A cloud file for a uniqid that was never PUT answers 404 through uploaded().
            byte[] bytes = uploaded(req.param("uniqid"));
            Map<String, Object> video = new LinkedHashMap<>();
            video.put("uniqid", req.param("uniqid"));
            video.put("uniq_id", req.param("uniqid"));
            video.put("type", 1);
            // Left empty here; the title is stored only by the PUT /videos handler.
            video.put("title", "");
            video.put("size", bytes.length);
            video.put("status", 1);
            return video;
        });
        server.on("PUT", API + "/videos", req -> {
            uploaded(req.param("uniqids"));
            // The document handler, the list handler and the test all read this "title:" key. The
            // test's first wait ends only once it exists.
            server.state.put("title:" + req.param("uniqids"), req.param("title"));
            return Map.of("success_count", 1);
        });
        // A transcription task per uploaded file; it is done on the second poll.
        server.on("POST", DOCS, req -> {
            uploaded(req.param("uniqid"));
            // The id comes from the number of requests recorded so far; for example, after nine
            // requests it is "st-9". It stays unique as long as the request list only grows.
            String taskId = "st-" + server.requests.size();
            // The form is copied so that document() can later read uniqid, summary_type,
            // polish_type and speaker_identification. The creation form must carry all four, or
            // Integer.parseInt fails on a missing one.
            server.state.put(taskId, new LinkedHashMap<>(req.form));
            server.state.put(taskId + ".polls", 0);
            return Map.of("task_id", taskId);
        });
        server.on("GET", DOCS + "/{taskId}", req -> {
            @SuppressWarnings("unchecked")
            Map<String, String> task = (Map<String, String>) server.state.get(req.param("taskId"));
            // A poll for an unknown id answers 404 instead of returning a document.
            if (task == null) throw new ReplacementServer.Failure(404, "no such task");
            // The counter starts at 0. The first poll makes it 1 and reports the task running; the
            // second makes it 2 and reports it done.
            int polls = (int) server.state.get(req.param("taskId") + ".polls") + 1;
            server.state.put(req.param("taskId") + ".polls", polls);
            return document(req.param("taskId"), task, polls >= 2);
        });
        // The user's documents: the tasks made so far.
        server.on("GET", DOCS, req -> {
            List<Object> items = new java.util.ArrayList<>();
            for (String key : server.state.keySet()) {
                // Task entries are the "st-" keys without the ".polls" suffix. Uniqids ("u-") and
                // titles ("title:") never match.
                if (key.startsWith("st-") && !key.endsWith(".polls")) {
                    // The stored form's uniqid leads to the title. Map.of rejects null values, so
                    // listing a task whose file was never renamed throws.
                    String uniqid = ((Map<?, ?>) server.state.get(key)).get("uniqid").toString();
                    items.add(Map.of("task_id", key, "title", server.state.get("title:" + uniqid), "content", "", "cover", "", "created_at", "2026-12-13 10:00:00",
                            "duration", 95000, "id", 1, "progress", 100, "state", 1, "updated_at", 1700000000L));
                }
            }
            // All tasks go on one page, and count equals the number of items.
            return Map.of("count", items.size(), "page", 1, "per_page", 10, "items", items);
        });

        audio = new File(app.getExternalFilesDir(null), "interview.m4a");
        // 40 × 1024 = 40960 bytes cycling through the letters a to z.
        byte[] bytes = new byte[40 * 1024];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) ('a' + i % 26); // no '%': the server reads a body with '=' as a form
        Files.write(audio.toPath(), bytes);
        AudioLibrary.file = audio;
        Robolectric.setupContentProvider(AudioLibrary.class, MediaStore.AUTHORITY);
        ShadowMediaMetadataRetriever.addMetadata(audio.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "95000");
        // The MediaInfo gives a 95_000 ms duration and no preparation delay for the same path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(95_000, 0));
        // Granted up front so the picker can read the library without asking.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO);
    }

    /**
     * Serves as the handlers' guard: it returns the stored bytes or fails with 404.
     */
    private byte[] uploaded(String uniqid) throws ReplacementServer.Failure {
        byte[] bytes = (byte[]) server.state.get(uniqid);
        if (bytes == null) throw new ReplacementServer.Failure(404, "no such file " + uniqid);
        return bytes;
    }

    /** The task's document: running at first, then its transcript (named after the file's title). */
    private Map<String, Object> document(String taskId, Map<String, String> task, boolean done) throws ReplacementServer.Failure {
        // The title comes from the rename, so the transcript text reads "Transcript of
        // interview.m4a" once renamed.
        String title = (String) server.state.get("title:" + task.get("uniqid"));
        String text = "Transcript of " + title;
        Map<String, Object> doc = new LinkedHashMap<>();
        doc.put("id", 1);
        doc.put("task_id", taskId);
        doc.put("title", title);
        doc.put("cover", "");
        doc.put("duration", 95);
        // While running, content and polish_text are empty, state is 0 and progress is 40. When
        // done, they become the transcript, 1 and 100.
        doc.put("content", done ? text : "");
        doc.put("source_language", "en");
        doc.put("state", done ? 1 : 0);
        doc.put("progress", done ? 100 : 40);
        doc.put("created_at", "2026-12-13 10:00:00");
        doc.put("updated_at", "2026-12-13 10:01:00");
        doc.put("translation", Map.of("languages", List.of("en"), "selected_language", "en", "selected_type", 0));
        doc.put("url", server.url() + "/media/" + task.get("uniqid") + ".m4a");
        doc.put("polish_text", done ? text : "");
        doc.put("paragraph", "");
        doc.put("summary", "");
        // These integers echo what the app sent in the creation form.
        doc.put("summary_type", Integer.parseInt(task.get("summary_type")));
        doc.put("polish_type", Integer.parseInt(task.get("polish_type")));
        doc.put("retry_times", 0);
        doc.put("truncation_at", 0);
        doc.put("file_ext", "m4a");
        doc.put("file_size", uploaded(task.get("uniqid")).length);
        doc.put("source_type", 1);
        doc.put("speaker_identification", Integer.parseInt(task.get("speaker_identification")));
        // When done, one line spans 0 to 95000 ms; before that the list is empty. The same list
        // fills both origin_contents and polish_contents.
        List<Object> lines = done ? List.of(Map.of("start", 0, "end", 95000, "text", text, "speaker", "")) : List.of();
        doc.put("origin_contents", List.of(Map.of("language", "en", "content", lines)));
        doc.put("polish_contents", List.of(Map.of("language", "en", "content", lines)));
        doc.put("summary_contents", done ? List.of(Map.of("language", "en", "content", "Summary of " + title, "summary_type", 1)) : List.of());
        doc.put("translations", Map.of("origin", List.of(), "polish", List.of(), "summary", List.of()));
        doc.put("questions", List.of());
        return doc;
    }

    @After
    public void stop() throws Exception {
        try {
            // Lets pending main-looper work finish first. The finally block still resets the
            // singletons and signs out if this throws.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Stops the service and clears its shared task list so that nothing carries over into
            // the next test.
            STFileUploadTaskService.stopService();
            FileUploadTaskManager.INSTANCE.getTasks().clear();
            LoginManager.clearUserInfo();
            VipManager.clearUserRecCloudCache();
            shadowOf(Looper.getMainLooper()).idle(); // its cleared info is posted
            StoredUser.signOut(server);
        }
    }

    @Test
    public void anAudioFileIsUploadedTranscribedAndItsTranscriptShows() throws Exception {
        // setup takes the activity through create, start and resume.
        ActivityController<NewMainActivity> screen = Robolectric.buildActivity(NewMainActivity.class).setup();
        NewMainActivity main = screen.get();
        ((ViewPager2) main.findViewById(R.id.vp_page)).setCurrentItem(1, false);
        // The pager attaches the fragment on a later frame, so find returns null until then and
        // waitFor keeps pumping.
        SpeechTextFragment tab = (SpeechTextFragment) waitFor(() -> find(main.getSupportFragmentManager().getFragments(), SpeechTextFragment.class));
        // Waiting for resume puts the tab's view and click listeners in place before the click
        // below.
        waitFor(tab::isResumed);
        idle(1); // taps within 500 ms of the last one are ignored
        tab.requireView().findViewById(R.id.tool_audio).performClick();

        // The dialog is found by the tag it is shown with; it stays null until the transaction
        // runs.
        MediaImportDialog picker = (MediaImportDialog) waitFor(() -> tab.getChildFragmentManager().findFragmentByTag("speechTextMediaImportShow"));
        RecyclerView files = waitFor(() -> {
            // The library fragment may not have a view yet. The list is returned only once exactly
            // one row is bound.
            RecyclerView list = picker.audioLibFragment.getView() == null ? null : picker.audioLibFragment.getView().findViewById(R.id.re_audios);
            return list != null && list.getChildCount() == 1 ? list : null;
        });
        // Selects the single file, then confirms the import.
        files.getChildAt(0).findViewById(R.id.ll_choose).performClick();
        picker.requireView().findViewById(R.id.tv_import).performClick();

        // Robolectric records started activities without launching them. This consumes the intent
        // so the test can build the activity from it.
        Intent choose = waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(STChooseTemplatePageActivity.class.getName(), choose.getComponent().getClassName());
        STChooseTemplatePageActivity template = Robolectric.buildActivity(STChooseTemplatePageActivity.class, choose).setup().get();
        // The upload runs in the upload service, which the screen starts (and the result page again);
        // its sheet covers the screen until the upload is done.
        String uniqid = "u-" + audio.getName().hashCode();
        // runUploadService always returns true, so it only pumps service starts each round. The
        // wait ends when the rename is recorded and the "loading" fragment is gone.
        waitFor(() -> runUploadService() && server.state.containsKey("title:" + uniqid)
                && template.getSupportFragmentManager().findFragmentByTag("loading") == null);
        // Moves on from the template screen once the upload sheet is gone.
        template.findViewById(R.id.llMerge).performClick();

        Intent result = waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(AudioRecordResultActivity.class.getName(), result.getComponent().getClassName());
        AudioRecordResultActivity page = Robolectric.buildActivity(AudioRecordResultActivity.class, result).setup().get();
        // The wait view hides once a poll reports the task done, which takes at least two polls of
        // the task handler.
        waitFor(() -> runUploadService() && page.getBinding().rlWait.getVisibility() == View.GONE);

        assertEquals("interview.m4a", server.state.get("title:" + uniqid));
        assertNotNull(AudioRecordResultActivity.speechTextInfo);
        assertEquals("Transcript of interview.m4a", AudioRecordResultActivity.speechTextInfo.getContent());
        assertEquals("interview.m4a", page.getBinding().vToolbar.tvTitle.getText().toString());
        // The bytes the storage handler kept must equal the local file byte for byte.
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(audio.toPath()), (byte[]) server.state.get(uniqid)));

        // Back on the transcribe tab, its recent list shows the server's document of the task.
        screen.pause().resume();
        // Waits until the tab has its first page, then treats it as the history list.
        SpeechTextHistoryFragment recent = (SpeechTextHistoryFragment) waitFor(() -> tab.items.isEmpty() ? null : tab.items.get(0));
        String taskId = AudioRecordResultActivity.speechTextInfo.getTaskId();
        // Pumps until the list holds an item with the result page's task id and the renamed title.
        waitFor(() -> recent.items.stream().anyMatch(item -> taskId.equals(item.getTaskId()) && "interview.m4a".equals(item.getTitle())));
        // Requests are recorded as "METHOD path" strings, so this counts the creation POSTs.
        assertEquals(1, server.requests.stream().filter(("POST " + DOCS)::equals).count()); // one task for the one file
    }

    /** Runs the upload service for each start the app asks for, as the system would. */
    private boolean runUploadService() {
        // Drains every recorded service start; only upload service intents are run and the rest
        // are dropped.
        for (Intent start = shadowOf(app).getNextStartedService(); start != null; start = shadowOf(app).getNextStartedService()) {
            if (STFileUploadTaskService.class.getName().equals(start.getComponent().getClassName())) {
                // Each start runs a new service instance with flags 0 and start id 1.
                Robolectric.buildService(STFileUploadTaskService.class, start).create().startCommand(0, 1);
            }
        }
        // Always true so that it can sit at the head of an && condition.
        return true;
    }

    /**
     * Returns the first fragment of the type, or null so that waitFor tries again.
     */
    private static Fragment find(List<Fragment> fragments, Class<?> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) return fragment;
        }
        return null;
    }

    /**
     * Unlike Supplier, this lets the probes throw checked exceptions such as
     * ReplacementServer.Failure.
     */
    private interface Probe<T> {
        T get() throws Exception;
    }

    /** Runs the main looper (the app's HTTP threads answer meanwhile) until the probe gives a value or true. */
    private <T> T waitFor(Probe<T> probe) throws Exception {
        // The 15-second deadline is on the wall clock, not the looper's virtual clock.
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            T value = probe.get();
            // Any non-null value counts except Boolean.FALSE, so a probe can return either an
            // object or a boolean.
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            // fail throws an AssertionError, so the loop ends here with the requests seen so far.
            if (System.currentTimeMillis() > end) fail("timed out; requests: " + server.requests);
            // Advances virtual time by 100 ms to run delayed posts, then sleeps 20 ms of real time
            // so the app's threads can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /**
     * Moves only the main looper's virtual clock forward, which is enough to pass the tab's 500 ms
     * tap guard.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
