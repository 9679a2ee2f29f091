/*
 * Each test signs in a stored user against a ReplacementServer, registers handlers that build a
 * finished task document from the shared server.state map, then opens AudioRecordResultActivity
 * for task st-7 and drives its views. The handlers read and write server.state, so a test changes
 * what the server answers (speakers, translations, points) by putting keys into it before open().
 * Assertions then check both the page's views and what the server recorded in server.requests and
 * server.state. waitFor polls each condition while advancing the main looper, so server responses
 * and posted UI work get time to land. stop clears the login and VIP caches and signs out, even
 * when the final idle fails.
 */
package com.melvovan.reccloud.ui.page.home.speechtext.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvovan.reccloud.R;
import com.melvovan.reccloud.http.data.speechtext.ChatMessageItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.common.LoginManager;
import app.common.VipManager;
import app.speechtext.SttPolishContentFragment;
import app.stt.TranslateResultDialog;
import speechtext.chat.SttResultChatDialog;
import stubserver.ReplacementServer;
import testsupport.StoredUser;

/**
 * A finished transcription opens on its result page with the server's summary, and a question asked in its AI chat gets the server's streamed answer;
 * a translation of its polished text, once the server has done it, shows in the polish tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class SttResultChatTest {

    private static final String AUTO = "/app/reccloud/v2/ai/audio/recognition/automatic";
    private static final String DOCS = AUTO + "/documents";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Created fresh in start for each test; the handlers, document() and waitFor's failure message
     * all read it.
     */
    private ReplacementServer server;

    @Before
    public void start() throws Exception {
        // server.state maps a task id to its title, and document() answers 404 for any id missing
        // from it, so st-7 must be put here before the page opens.
        server = StoredUser.signIn();
        server.state.put("st-7", "Weekly meeting");
        // Built anew by document() on every request, so state a test changes later, such as a
        // finished translation, shows on the next fetch.
        server.on("GET", DOCS + "/{taskId}", req -> document(req.param("taskId")));
        server.on("GET", DOCS + "/{taskId}/chats", req -> Map.of("total", 0, "messages", List.of()));
        // The answer streams as "data:" events: the answer in two parts, then the end (state 1).
        server.on("POST", DOCS + "/{taskId}/chats", req -> {
            // The prompt comes from the request's JSON body, and the title from server.state under
            // the path's task id.
            String prompt = JsonParser.parseString(req.body).getAsJsonObject().get("prompt").getAsString();
            String title = (String) server.state.get(req.param("taskId"));
            StringBuilder events = new StringBuilder();
            // Each pair is a state and a text. For title "Weekly meeting" and prompt "What was
            // decided?", the two state-0 parts join to "About Weekly meeting: you asked 'What was
            // decided?'.", and the empty state-1 event closes the stream.
            for (String[] part : new String[][] {{"0", "About " + title + ": "}, {"0", "you asked '" + prompt + "'."}, {"1", ""}}) {
                // Each event is "data: " plus one JSON object and a blank line, which is the
                // server-sent-events framing.
                events.append("data: ").append(new Gson().toJson(Map.of("task_id", req.param("taskId"), "conversation_id", "c-1",
                        "state", Integer.parseInt(part[0]), "text", part[1]))).append("\n\n");
            }
            // The body is returned as Raw bytes with the event-stream content type.
            return new ReplacementServer.Raw(200, Map.of("Content-Type", "text/event-stream"), events.toString().getBytes(StandardCharsets.UTF_8));
        });
        // The result page plays the task's audio (the device's decoder).
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url() + "/media/st-7.m4a"), new ShadowMediaPlayer.MediaInfo(95_000, 0));
    }

    /**
     * Returns the task's full document as a map, or throws a 404 Failure when server.state holds
     * no title for taskId.
     */
    private Map<String, Object> document(String taskId) throws ReplacementServer.Failure {
        String title = (String) server.state.get(taskId);
        if (title == null) throw new ReplacementServer.Failure(404, "no such task");
        String text = "We agreed on the plan.";
        // A task transcribed with its speakers told apart names the speaker of each line.
        boolean speakers = server.state.containsKey("speakers");
        // One line spanning 0 to 5000 ms; its speaker is "speaker0" only when the "speakers" key
        // is set.
        List<Object> lines = List.of(Map.of("start", 0, "end", 5000, "text", text, "speaker", speakers ? "speaker0" : ""));
        // A finished translation of the polished text is selected and shown under it.
        String translated = (String) server.state.get("polish translation " + taskId);
        // A mutable list, so a finished translation can be appended after the English entry.
        List<Object> polish = new ArrayList<>(List.of(Map.of("language", "en", "content", lines)));
        if (translated != null) {
            polish.add(Map.of("language", translated, "content",
                    List.of(Map.of("start", 0, "end", 5000, "text", "(" + translated + ") " + text, "speaker", ""))));
        }
        // Map.of takes at most ten pairs, so this many fields go into a LinkedHashMap, which also
        // keeps them in insertion order.
        Map<String, Object> doc = new LinkedHashMap<>();
        doc.put("id", 7);
        doc.put("task_id", taskId);
        doc.put("title", title);
        doc.put("cover", "");
        // 95 seconds, matching the 95L recordTime passed by open() and the 95_000 ms media info
        // registered in start.
        doc.put("duration", 95);
        doc.put("content", text);
        doc.put("source_language", "en");
        doc.put("state", 1);
        doc.put("progress", 100);
        doc.put("created_at", "2026-12-13 10:00:00");
        doc.put("updated_at", "2026-12-13 10:01:00");
        // Without a translation only "en" is listed, with type 0. With one, its code is the
        // selected language with type 2, the same type the POST handler stores as a polish
        // translation.
        doc.put("translation", translated == null ? Map.of("languages", List.of("en"), "selected_language", "en", "selected_type", 0)
                : Map.of("languages", List.of("en", translated), "selected_language", translated, "selected_type", 2));
        // The same URL whose media info start registers for st-7.
        doc.put("url", server.url() + "/media/" + taskId + ".m4a");
        doc.put("polish_text", text);
        doc.put("paragraph", "");
        doc.put("summary", "");
        doc.put("summary_type", 1);
        doc.put("polish_type", 0);
        doc.put("retry_times", 0);
        doc.put("truncation_at", 0);
        doc.put("file_ext", "m4a");
        doc.put("file_size", 1024);
        doc.put("source_type", 1);
        doc.put("speaker_identification", speakers ? 1 : 0);
        doc.put("origin_contents", List.of(Map.of("language", "en", "content", lines)));
        doc.put("polish_contents", polish);
        // The first test reads this content back as "Summary of Weekly meeting".
        doc.put("summary_contents", List.of(Map.of("language", "en", "content", "Summary of " + title, "summary_type", 1)));
        doc.put("translations", Map.of("origin", List.of(), "summary", List.of(),
                "polish", translated == null ? List.of() : List.of(Map.of("code", translated, "selected", 1))));
        doc.put("questions", List.of("What was decided?"));
        return doc;
    }

    @After
    public void stop() throws Exception {
        // The finally block clears the caches and signs out even if running the looper's remaining
        // tasks throws.
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            LoginManager.clearUserInfo();
            VipManager.clearUserRecCloudCache();
            shadowOf(Looper.getMainLooper()).idle(); // its cleared info is posted
            StoredUser.signOut(server);
        }
    }

    @Test
    public void aFinishedTranscriptShowsItsSummaryAndAnswersAQuestion() throws Exception {
        // The recent list's row of a finished task opens the result page with its task id (the
        // list itself stays hidden on the main screen).
        AudioRecordResultActivity page = open();
        // The title comes from server.state through the document handler.
        assertEquals("Weekly meeting", page.getBinding().vToolbar.tvTitle.getText().toString());
        assertEquals("Summary of Weekly meeting", page.getViewModel().getSummaryContents().getValue().get(0).getContent());

        // The chat sheet is reached through getGuideDialog; waitFor returns it once it is showing.
        page.getBinding().ivChat.performClick();
        SttResultChatDialog chat = waitFor(() -> page.getGuideDialog() != null && page.getGuideDialog().isShowing() ? page.getGuideDialog() : null);
        // The sheet first shows the task's earlier messages (none), then takes the question.
        waitFor(() -> server.requests.contains("GET " + DOCS + "/st-7/chats"));
        // Real time for the history response to arrive, then one looper second for it to be
        // applied, before the question is typed.
        Thread.sleep(300);
        idle(1);
        ((EditText) chat.findViewById(R.id.etInput)).setText("What was decided?");
        chat.findViewById(R.id.iv_send).performClick();
        // Waits until the sheet reports it is no longer sending, after the stream has been read.
        waitFor(() -> !chat.getSending());

        // The question is the first message; the last is the answer assembled from the streamed
        // parts, and it should no longer be marked streaming once the state-1 event has come.
        List<ChatMessageItem> messages = chat.getChatMessages();
        assertEquals("What was decided?", messages.get(0).getContent());
        ChatMessageItem answer = messages.get(messages.size() - 1);
        assertEquals("About Weekly meeting: you asked 'What was decided?'.", answer.getContent());
        assertFalse(answer.isStreaming());
    }

    @Test
    public void aTranslationOfThePolishedTextShowsTheServersTranslation() throws Exception {
        // Starting balance; the translation handler deducts from it and the account handler
        // reports it.
        server.state.put("points", 100);
        Map<String, Object> quota = Map.of("limit", 10, "used", 0);
        // The account's permanent points are read from server.state at each request, so a
        // deduction shows in later fetches.
        server.on("GET", "/app/reccloud/v2/users/{id}", req -> StoredUser.account(req,
                Map.of("storage", quota, "traffic", quota, "quantity", quota, "download_amount", quota, "subtitle_audio_duration", quota),
                Map.of("permanent", server.state.get("points"), "bonus", 0)));
        // Equity and prices for the translate dialog; its translation price is TRANSLATION_PRICE.
        server.on("GET", AUTO + "/equity", req -> Map.of(
                "equity", Map.of("limit", 3, "used", 1, "price", 2, "limit_duration", 1200, "base_duration", 60,
                        "speaker_identification_limit_duration", 0, "price_polish_advanced", 0, "price_speaker_identification_more", 0),
                "prices", Map.of("recognition", 2, "polish_advanced", 0, "speaker_identification_more", 0, "translation", TRANSLATION_PRICE,
                        "translation_summary", 3),
                "limit_durations", Map.of("free_limit", 1200)));
        // A translation of a known document costs its price in points; the server does it at once.
        server.on("POST", AUTO + "/translations", req -> {
            JsonObject task = JsonParser.parseString(req.body).getAsJsonObject();
            String taskId = task.get("task_id").getAsString();
            // Unknown task ids get 404, and a balance below the price gets error 19105. Otherwise
            // the price is deducted: 100 points become 96.
            if (!server.state.containsKey(taskId)) throw new ReplacementServer.Failure(404, "no such task");
            int points = (Integer) server.state.get("points");
            if (points < TRANSLATION_PRICE) throw new ReplacementServer.Failure(19105, "not enough points");
            server.state.put("points", points - TRANSLATION_PRICE);
            // For st-7 the translation task id is "tr-st-7", and the request body is stored under
            // it for the poll handler.
            String id = "tr-" + taskId;
            server.state.put(id, task);
            // Type 2 marks a translation of the polished text; document() then adds that language
            // to the polish contents.
            if (task.get("type").getAsInt() == 2) server.state.put("polish translation " + taskId, task.get("language").getAsString());
            return Map.of("task_id", id);
        });
        // The poll answers state 1 at once, echoing the stored type and language.
        server.on("GET", AUTO + "/translations/{id}", req -> {
            JsonObject task = (JsonObject) server.state.get(req.param("id"));
            if (task == null) throw new ReplacementServer.Failure(404, "no such translation");
            return Map.of("task_id", req.param("id"), "state", 1, "type", task.get("type").getAsInt(), "language", task.get("language").getAsString());
        });

        AudioRecordResultActivity page = open();
        // Item 1 is the polish tab; the one-second idle lets it lay out before llTran is clicked.
        page.getBinding().flContent.setCurrentItem(1, false); // the polish tab
        idle(1);
        page.getBinding().llTran.performClick();
        // Waits for the fragment tagged "stt_trans" to have a view whose tvNumber shows text
        // before reading its language.
        TranslateResultDialog dialog = waitFor(() -> {
            TranslateResultDialog shown = (TranslateResultDialog) page.getSupportFragmentManager().findFragmentByTag("stt_trans");
            return shown != null && shown.getView() != null
                    && ((TextView) shown.requireView().findViewById(R.id.tvNumber)).getText().length() > 0 ? shown : null;
        });
        // Whatever language the dialog offers first is used to build the expected text.
        String language = dialog.getCurrentLanguage().getCode();
        dialog.requireView().findViewById(R.id.llTran).performClick();

        // The page polls the translation task, then shows the document again with it.
        waitFor(() -> {
            // The expected text is the original line, a blank line, then the translated line as
            // document() builds it, prefixed with its code in parentheses.
            SttPolishContentFragment polish = page.getPolishFragment();
            return polish != null && polish.getView() != null && ((TextView) polish.requireView().findViewById(R.id.tv_content))
                    .getText().toString().equals("We agreed on the plan.\n\n(" + language + ") We agreed on the plan.");
        });
        assertTrue(server.requests.contains("GET " + AUTO + "/translations/tr-st-7"));
        // 100 points minus the price of 4 leaves 96.
        assertEquals(100 - TRANSLATION_PRICE, server.state.get("points"));
    }

    @Test
    public void aLineEditedInTheSpeakerEditorKeepsItsSpeakerOnTheServer() throws Exception {
        // Makes document() give the line speaker "speaker0" and set speaker_identification to 1.
        server.state.put("speakers", true);
        // Stores the parsed PUT body under "saved <taskId>" for the test to inspect.
        server.on("PUT", DOCS + "/{taskId}", req -> {
            server.state.put("saved " + req.param("taskId"), JsonParser.parseString(req.body));
            return true;
        });
        AudioRecordResultActivity page = open();
        // The editor on its polish tab, with the extras the result page's edit passes (its llEdit reaches no observer).
        Intent edit = new Intent(app, STTContentEditActivity.class).putExtra("languageInfo", page.getLanguageBeanCreate()).putExtra("index", 1);
        // setup() runs the editor through its created, started and resumed states.
        STTContentEditActivity editor = Robolectric.buildActivity(STTContentEditActivity.class, edit).setup().get();
        RecyclerView rows = waitFor(() -> editor.getSpeakerPage().getView() == null ? null
                : editor.getSpeakerPage().requireView().<RecyclerView>findViewById(R.id.re_stt_polish));
        // A single row, since document() serves a single line.
        waitFor(() -> rows.getChildCount() == 1);
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_content)).setText("We agreed on the new plan.");
        editor.findViewById(R.id.tv_save).performClick();

        JsonObject saved = waitFor(() -> (JsonObject) server.state.get("saved st-7"));
        // The first line of the first polish_contents entry, where the edited text and its speaker
        // should sit together.
        JsonObject line = saved.getAsJsonArray("polish_contents").get(0).getAsJsonObject()
                .getAsJsonArray("content").get(0).getAsJsonObject();
        assertEquals("speaker0", line.get("speaker").getAsString());
        assertEquals("We agreed on the new plan.", line.get("text").getAsString());
    }

    @Test
    public void theEditorRecreatedInARestartedProcessCloses() throws Exception {
        AudioRecordResultActivity page = open();
        Intent edit = new Intent(app, STTContentEditActivity.class).putExtra("languageInfo", page.getLanguageBeanCreate()).putExtra("index", 1);
        // The system restarted the process behind the editor: the result page's record is gone.
        AudioRecordResultActivity.speechTextInfo = null;
        // A non-null Bundle makes create() look like a restore from saved state.
        STTContentEditActivity editor = Robolectric.buildActivity(STTContentEditActivity.class, edit).create(new Bundle()).get();
        assertTrue(editor.isFinishing());
    }

    /**
     * 4 points per translation, offered in the equity prices and deducted by the translation
     * handler.
     */
    private static final int TRANSLATION_PRICE = 4;

    /**
     * Opens the result page for st-7 as a cloud task and waits until rlWait is gone, which the
     * tests take to mean the document has loaded.
     */
    private AudioRecordResultActivity open() throws Exception {
        Intent open = new Intent(app, AudioRecordResultActivity.class).putExtra("isSource", "Reccloud")
                .putExtra("taskId", "st-7").putExtra("recordTime", 95L).putExtra("isLocalFile", false);
        AudioRecordResultActivity page = Robolectric.buildActivity(AudioRecordResultActivity.class, open).setup().get();
        waitFor(() -> page.getBinding().rlWait.getVisibility() == View.GONE);
        return page;
    }

    /**
     * Unlike Supplier, this lets a probe throw checked exceptions.
     */
    private interface Probe<T> {
        T get() throws Exception;
    }

    /**
     * Returns the probe's value once it is neither null nor Boolean.FALSE, so a boolean probe
     * yields TRUE and an object probe yields the object. Each round advances the looper clock 100
     * ms and sleeps 20 ms of real time. After 15 s of wall time the test fails, listing the
     * server's requests.
     */
    private <T> T waitFor(Probe<T> probe) throws Exception {
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            T value = probe.get();
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            if (System.currentTimeMillis() > end) fail("timed out; requests: " + server.requests);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /**
     * Advances the main looper's clock by whole seconds, running every task that falls due.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
