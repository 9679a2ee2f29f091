/*
 * Checks the text-to-speech screen against a ReplacementServer whose handlers are registered in
 * start. Equity reads the "used" count from server.state, the category and voice lists are built
 * from request parameters, a POST stores its form under a new task id, and a task poll reports the
 * speech done on its second call. The first test walks from the main screen's tool list, picks a
 * speaker and checks the stored form and the player's item. The others build TextSpeechActivity
 * directly to test the seek bar and the multi-speaker page's text-file upload. The voice helper
 * builds one voice entry and idleUntil waits up to 15 s.
 */
package com.melvovan.reccloud.ui.page.home.textspeech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.ui.page.NewMainActivity;
import com.melvovan.reccloud.ui.widgets.RecSeekBarGradient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.textspeech.MultiTextSpeechFragment;
import app.textspeech.SingleTextSpeechFragment;
import app.textspeech.SpeakerChooseDialog;
import stubserver.ReplacementServer;
import testsupport.Idle;
import testsupport.StoredUser;

/**
 * From the create tab's text-to-speech tool, a text read by the speaker the server offers is
 * sent as a speech task, the task is polled until the server has made the speech, and the result
 * plays in the screen's media3 player.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class TextSpeechTest {

    /**
     * A POST to this path creates a task and "/{taskId}" polls it.
     */
    private static final String API = "/app/reccloud/v2/ai/audio/speech";
    private final Application app = RuntimeEnvironment.getApplication();
    private ReplacementServer server;

    @Before
    public void start() throws Exception {
        server = StoredUser.signIn();
        // "used" starts at 0 so equity shows free quota; the poll route sets it to 1 once a task
        // is done.
        server.state.put("used", 0);
        // Each call reads "used" afresh, so equity asked for after a finished task reports 1 of 10
        // used.
        server.on("GET", API + "/equity", request -> Map.of("equity",
                Map.of("limit", 10, "used", server.state.get("used"), "price", 1, "limit_word_count", 1000)));
        // Category names embed the requested language and voice ids embed the category, so with
        // language "en" the first category is "news-en" and its voices are "news-en-anna" and
        // "news-en-ben".
        server.on("GET", API + "/voice/v2/categories", request -> Map.of("categories", List.of("news-" + request.param("language"), "story")));
        server.on("GET", API + "/voice/v2/voices", request -> Map.of("items", List.of(
                voice(request.param("category") + "-anna", "Anna"), voice(request.param("category") + "-ben", "Ben"))));
        // A task per request; it is done on the second poll, its file named after the task.
        server.on("POST", API, request -> {
            // An empty text gets a 400.
            if (request.param("text").isEmpty()) throw new ReplacementServer.Failure(400, "empty text");
            // The running request count makes each task id distinct.
            String taskId = "t" + server.requests.size();
            // A copy of the form fields is kept under the task id; the test reads text, voice and
            // rate from it.
            server.state.put(taskId, new LinkedHashMap<>(request.form));
            server.state.put(taskId + ".polls", 0);
            server.state.put("lastTask", taskId);
            return Map.of("task_id", taskId, "prohibited_words", List.of());
        });
        server.on("GET", API + "/{taskId}", request -> {
            String taskId = request.param("taskId");
            if (!server.state.containsKey(taskId)) throw new ReplacementServer.Failure(404, "no such task");
            // Each poll adds one: the first returns progress 50, state 0 and no file; the second
            // returns progress 100, state 1 and an mp3 address on this server named after the
            // task.
            int polls = (int) server.state.get(taskId + ".polls") + 1;
            server.state.put(taskId + ".polls", polls);
            boolean done = polls >= 2;
            if (done) server.state.put("used", 1);
            return Map.of("task_id", taskId, "file", done ? server.url() + "/speech/" + taskId + ".mp3" : "",
                    "duration", 3000, "progress", done ? 100 : 50, "state", done ? 1 : 0,
                    "created_at", 0, "processed_at", 0, "completed_at", 0);
        });
    }

    @After
    public void stop() throws Exception {
        StoredUser.signOut(server);
    }

    @Test
    public void textIsSpokenByTheChosenSpeakerAndPlays() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        RecyclerView tools = main.findViewById(R.id.rv_tools);
        // At least four tool cards must be laid out; the fourth, index 3, opens text to speech.
        idleUntil(() -> tools.getChildCount() >= 4);
        // The tools ignore taps within 500 ms of the last one (the clock starts at 0 here).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The start is only recorded, so the intent is checked and then used to build the screen.
        tools.getChildAt(3).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(TextSpeechActivity.class.getName(), open.getComponent().getClassName());

        TextSpeechActivity screen = Robolectric.buildActivity(TextSpeechActivity.class, open).setup().get();
        SingleTextSpeechFragment single = screen.getSingleFragment();
        // A timbre is preselected once the voices load; it is the first voice of the first
        // category.
        idleUntil(() -> single.getSelectedTimbre() != null);
        String language = single.getLanguage();
        assertEquals("news-" + language + "-anna", single.getSelectedTimbre().getVoice());
        assertEquals("Anna", ((TextView) single.getView().findViewById(R.id.tvName)).getText().toString());

        // The speaker: the second voice of the picker's first category.
        single.getView().findViewById(R.id.ll_timbre).performClick();
        SpeakerChooseDialog picker = single.getVoicePicker();
        RecyclerView voices = picker.findViewById(R.id.re_timbre);
        // The picker's list holds the two voices the voices route returns.
        idleUntil(() -> voices.getChildCount() == 2);
        voices.getChildAt(1).performClick();
        picker.findViewById(R.id.ivBack).performClick();
        // The back button closes the picker and the chosen voice's title replaces the shown name.
        idleUntil(() -> !picker.isShowing());
        assertEquals("Ben", ((TextView) single.getView().findViewById(R.id.tvName)).getText().toString());

        ((EditText) single.getView().findViewById(R.id.edContent)).setText("Good morning, everyone.");
        // llMerge sends the text and the screen polls until a file address arrives, then loads it
        // into the merge player.
        single.getView().findViewById(R.id.llMerge).performClick();
        idleUntil(() -> single.getMergePlayer().getCurrentMediaItem() != null);

        @SuppressWarnings("unchecked")
        Map<String, String> task = (Map<String, String>) server.state.get(server.state.get("lastTask"));
        assertEquals("Good morning, everyone.", task.get("text"));
        assertEquals("news-" + language + "-ben", task.get("voice"));
        // The rate was left at its default, sent as "1.0".
        assertEquals("1.0", task.get("rate"));
        String file = single.getMergePlayer().getCurrentMediaItem().localConfiguration.uri.toString();
        // The player was given the done poll's file address unchanged.
        assertEquals(server.url() + "/speech/" + server.state.get("lastTask") + ".mp3", file);
        assertEquals(View.VISIBLE, single.getView().findViewById(R.id.llPlayAll).getVisibility());
        // The made speech starts playing on its own.
        assertTrue(single.getMergePlayer().getPlayWhenReady());
    }

    /** A tap halfway along the made speech's seek bar moves the bar there and seeks the speech to it. */
    @Test
    public void aTapOnTheSeekBarSeeksTheSpeechThere() {
        TextSpeechActivity screen = Robolectric.buildActivity(TextSpeechActivity.class).setup().get();
        SingleTextSpeechFragment single = screen.getSingleFragment();
        // The screen is built without the tool list; its default language and first voice are
        // used.
        idleUntil(() -> single.getSelectedTimbre() != null);
        ((EditText) single.getView().findViewById(R.id.edContent)).setText("Good morning, everyone.");
        single.getView().findViewById(R.id.llMerge).performClick();
        idleUntil(() -> single.getMergePlayer().getCurrentMediaItem() != null);

        RecSeekBarGradient bar = single.getView().findViewById(R.id.seek_bar);
        // Halfway along the track when it is inset by half the bar's height at each end: a 400 by
        // 40 bar gives 20 + 180 = 200.
        float x = bar.getHeight() / 2f + (bar.getWidth() - bar.getHeight()) / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point make a tap, not a drag.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        // The bar must be wider than tall, or x would fall outside its track.
        assertTrue(bar.getWidth() > bar.getHeight());
        assertEquals(bar.getMax() / 2, bar.getProgress());
        // The player's position equals the bar's half maximum, so bar units map directly to player
        // positions.
        assertEquals(bar.getMax() / 2, single.getMergePlayer().getCurrentPosition());
    }

    /** The multi-speaker page's upload button fills its text from a picked text file. */
    @Test
    public void aPickedTextFileFillsTheMultiSpeakerText() {
        TextSpeechActivity screen = Robolectric.buildActivity(TextSpeechActivity.class).setup().get();
        // The second tab opens the multi-speaker page.
        screen.getBinding().tvTabMore.performClick();
        MultiTextSpeechFragment more = screen.getMoreFragment();
        idleUntil(() -> more.getView() != null);
        Uri file = Uri.parse("content://com.android.externalstorage.documents/document/speech.txt");
        String text = "早上好，大家。今天我们一起读这段文字。";
        // The content resolver serves these UTF-8 bytes for the document URI the picker will
        // return.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(file,
                () -> new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
        more.getView().findViewById(R.id.tv_upload_selector).performClick();
        // The upload button starts a document picker for a result instead of reading a file
        // itself.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        // The picked document's URI is handed back as the result's data.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(file));
        EditText content = more.getView().findViewById(R.id.edContent);
        idleUntil(() -> content.length() > 0);
        // The text arrives with a newline after its one line.
        assertEquals(text + "\n", content.getText().toString());
    }

    private static Map<String, Object> voice(String voice, String title) {
        // Fields are kept in insertion order; is_free 1 lets the voice be picked, and gender, url
        // and icon carry fixed values.
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("gender", "female");
        item.put("voice", voice);
        item.put("url", "");
        item.put("icon", "");
        item.put("is_free", 1);
        item.put("tags", List.of());
        item.put("title", title);
        return item;
    }

    /** Runs the main looper (and lets the app's HTTP threads answer) until the condition holds. */
    private static void idleUntil(BooleanSupplier condition) {
        Idle.until(condition, 15000);
    }
}
