/*
 * Drives the project tab's speech-to-text history under Robolectric against a ReplacementServer
 * whose handlers, set in start(), serve a documents list held in the documents field. The list,
 * detail, rename and delete routes all read or change that list, so the tests check the server
 * side directly and the page side through its items. The detail route splits the stored transcript
 * into recognised sentences, which the TXT export must write back line by line. Every route first
 * checks the signed-in user's authorization header. openHistory() must run first in each test; it
 * also keeps the activity controller for stop() to tear down.
 */
package com.melvovan.reccloud.ui.page.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.ui.page.NewMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.exportfile.SttExportDialog;
import app.exportfile.SttExportFragment;
import app.history.HistoryFragment2;
import app.history.SpeechTextHistoryFragment;
import stubserver.ReplacementServer;
import testsupport.DeleteDialog;
import testsupport.DeviceMedia;
import testsupport.Idle;
import testsupport.StoredUser;

/**
 * A finished transcription in the project tab's speech-to-text history is exported from its
 * row's menu: the share entry fetches the document and opens the export dialog, whose TXT page
 * writes the server's transcript to a Documents file and hands that file to the system share
 * chooser. Also the row's rename and delete (server endpoints) and the emptied list's empty view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class SpeechTextExportTest {

    /**
     * Base path shared by the list, detail, rename and delete routes.
     */
    private static final String DOCUMENTS = "/app/reccloud/v2/ai/audio/recognition/automatic/documents";
    private ReplacementServer server;
    /**
     * A copy-on-write list lets handlers remove from it while other code iterates, without
     * ConcurrentModificationException.
     */
    private final List<Map<String, Object>> documents = new CopyOnWriteArrayList<>();
    private ActivityController<NewMainActivity> screen;

    @Before
    public void start() throws Exception {
        server = StoredUser.signIn();
        // One finished document; the "|" in its transcript marks two sentences.
        documents.add(document(7, "d-7", "Weekly meeting", "Hello team|Budget is approved"));
        server.on("GET", DOCUMENTS, request -> {
            mine(request);
            // Every page returns the whole list and echoes the page params; parseInt fails if the
            // client omits them.
            return Map.of("count", documents.size(), "page", Integer.parseInt(request.param("page")),
                    "per_page", Integer.parseInt(request.param("per_page")), "items", documents);
        });
        // The document's detail: its transcript as the recognised sentences of one language.
        server.on("GET", DOCUMENTS + "/{taskId}", request -> {
            // A copy, so removing the transcript for this answer leaves the stored document
            // unchanged.
            Map<String, Object> detail = new LinkedHashMap<>(find(request, "task_id", request.param("taskId")));
            List<Map<String, Object>> sentences = new ArrayList<>();
            for (String text : ((String) detail.remove("transcript")).split("\\|")) {
                // Sentence n spans n*5 to n*5+5, so "Hello team" is 0–5 and "Budget is approved"
                // 5–10.
                sentences.add(Map.of("uuid", "s" + sentences.size(), "start", sentences.size() * 5, "end", sentences.size() * 5 + 5, "text", text, "speaker", ""));
            }
            detail.put("origin_contents", List.of(Map.of("language", "en", "content", sentences)));
            detail.put("polish_contents", List.of());
            detail.put("summary_contents", List.of());
            detail.put("file_size", 0);
            return detail;
        });
        server.on("PUT", DOCUMENTS + "/{id}", request -> {
            // The id is parsed to an Integer because find() compares with equals against the
            // stored Integer id.
            find(request, "id", Integer.parseInt(request.param("id"))).put("title", request.param("title"));
            return true;
        });
        // A row's delete (its type says whether the source file goes too).
        server.on("DELETE", DOCUMENTS + "/{id}", request -> documents.remove(find(request, "id", Integer.parseInt(request.param("id")))));
        // The free account's quota, which the login gate of the row's actions reads.
        server.on("GET", "/app/reccloud/v2/users/{id}", request -> StoredUser.account(request,
                Map.of("storage", Map.of("limit", 10, "used", 2), "quantity", Map.of("limit", 5, "used", 1)),
                Map.of("permanent", 0, "bonus", 0)));
    }

    @After
    public void stop() throws Exception {
        // screen is null when a test failed before openHistory, hence the check.
        if (screen != null) screen.pause().stop().destroy();
        StoredUser.signOut(server);
    }

    @Test
    public void exportedTxtHoldsTheTranscriptAndGoesToTheShareChooser() throws Exception {
        // Opened before exporting so it captures the file the TXT page writes.
        DeviceMedia.Gallery storage = DeviceMedia.Gallery.open(RuntimeEnvironment.getApplication());
        SpeechTextHistoryFragment page = openHistory();
        rowMenu(page, 0).getContentView().findViewById(R.id.ll_share).performClick();
        Idle.until(() -> exportPage(page) != null, 15000);
        exportPage(page).requireView().findViewById(R.id.tvDownload).performClick();
        // peek leaves the intent queued, so getNextStartedActivity below still returns it.
        Idle.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 15000);

        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        Uri file = send.getParcelableExtra(Intent.EXTRA_STREAM);
        String name = storage.entries.get(file).getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        // The file name is the title, an underscore and more text, ending in ".txt".
        assertTrue(name.startsWith("Weekly meeting_") && name.endsWith(".txt"));
        // The file is the transcript label, a colon, then each sentence on its own line.
        assertEquals(page.getString(R.string.key_transcript) + ":\nHello team\nBudget is approved\n",
                storage.files.get(file).toString(StandardCharsets.UTF_8.name()));
    }

    @Test
    public void renamedAndDeletedRowsReachTheServerAndAnEmptyListShowsItsEmptyView() {
        SpeechTextHistoryFragment page = openHistory();
        rowMenu(page, 0).getContentView().findViewById(R.id.ll_rename).performClick();
        Idle.until(() -> page.getChildFragmentManager().findFragmentByTag("rename") != null, 5000);
        View rename = page.getChildFragmentManager().findFragmentByTag("rename").requireView();
        ((EditText) rename.findViewById(R.id.et_name_input)).setText("Board meeting");
        rename.findViewById(R.id.tv_yes).performClick();
        // The page's item updates only after the server accepts the rename; the next line proves
        // the stored title changed too.
        Idle.until(() -> "Board meeting".equals(page.items.get(0).getTitle()), 15000);
        assertEquals("Board meeting", documents.get(0).get("title"));

        rowMenu(page, 0).getContentView().findViewById(R.id.ll_del).performClick();
        // The dialog's tick: the document goes from the cloud too.
        View delete = DeleteDialog.of(page);
        delete.findViewById(R.id.llTips).performClick();
        // Confirming removes the document on the server, then the page's list empties and the
        // adapter shows its empty view.
        delete.findViewById(R.id.tvConfirmCommunal).performClick();
        Idle.until(() -> page.items.isEmpty(), 15000);
        assertTrue(documents.isEmpty());
        assertTrue(page.getAdapter().hasEmptyView());
    }

    /**
     * Switches the pager to page 2 without animation, waits for the history fragment to resume,
     * then waits until its single item is loaded and its row is bound.
     */
    private SpeechTextHistoryFragment openHistory() {
        screen = Robolectric.buildActivity(NewMainActivity.class).setup();
        NewMainActivity main = screen.get();
        ((ViewPager2) main.findViewById(R.id.vp_page)).setCurrentItem(2, false);
        Idle.until(() -> history(main) != null && history(main).isResumed(), 15000);
        SpeechTextHistoryFragment page = history(main).getVideoTaskHistoryFragment();
        Idle.until(() -> page.items.size() == 1 && row(page, 0) != null, 15000);
        return page;
    }

    /** Taps the row's more button and returns the menu it opens. */
    private static PopupWindow rowMenu(SpeechTextHistoryFragment page, int index) {
        row(page, index).findViewById(R.id.iv_more).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        return menu;
    }

    /**
     * Adapter positions include header rows, so the index is shifted by the header count; null
     * until the row is bound.
     */
    private static View row(SpeechTextHistoryFragment page, int index) {
        RecyclerView list = page.requireView().findViewById(R.id.re_speech_text_history_list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(index + page.getAdapter().getHeaderLayoutCount());
        return holder == null ? null : holder.itemView;
    }

    /** The export dialog's TXT page, once it is shown. */
    private static SttExportFragment exportPage(SpeechTextHistoryFragment page) {
        Fragment dialog = page.getChildFragmentManager().findFragmentByTag("export");
        if (!(dialog instanceof SttExportDialog) || !dialog.isAdded()) return null;
        for (Fragment f : dialog.getChildFragmentManager().getFragments()) {
            if (f instanceof SttExportFragment && ((SttExportFragment) f).getExportType() == 0 && f.isResumed()) return (SttExportFragment) f;
        }
        return null;
    }

    private static HistoryFragment2 history(NewMainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HistoryFragment2) return (HistoryFragment2) f;
        }
        return null;
    }

    /**
     * Anything without the signed-in user's bearer token fails with 401.
     */
    private void mine(ReplacementServer.Request request) throws ReplacementServer.Failure {
        if (!"Bearer token-1".equals(request.headers.get("authorization"))) throw new ReplacementServer.Failure(401, "not logged in");
    }

    /**
     * Checks authorization first, then matches with equals, so value must have the stored type; no
     * match fails with 404.
     */
    private Map<String, Object> find(ReplacementServer.Request request, String key, Object value) throws ReplacementServer.Failure {
        mine(request);
        for (Map<String, Object> d : documents) if (d.get(key).equals(value)) return d;
        throw new ReplacementServer.Failure(404, "no such document");
    }

    /**
     * The transcript key is used only by the detail route, which turns it into sentences and
     * removes it from the copy it returns.
     */
    private static Map<String, Object> document(int id, String taskId, String title, String transcript) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", id);
        d.put("task_id", taskId);
        d.put("title", title);
        d.put("content", "");
        d.put("cover", "");
        d.put("created_at", "2026-12-01 10:00:00");
        d.put("duration", 60000);
        d.put("progress", 100);
        d.put("source_language", "en");
        d.put("state", 1);
        d.put("updated_at", 1700000000L);
        d.put("transcript", transcript);
        return d;
    }
}
