/*
 * Tests of the speech-to-text history run under Robolectric against a replacement HTTP server.
 * Before each test, a signed-in user gets two server documents and one database file. The tests
 * then drive the main screen's history page or the standalone history list activity and check the
 * rows shown and the requests the server receives. Tests that need more documents or new endpoints
 * change the same document list that setup stores, so the list handler sees the change at once.
 * Teardown destroys any screen a test built before it removes the database row and signs out, and
 * each test waits with idleUntil because the answers arrive on other threads.
 */
package com.melvovan.reccloud.ui.page.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.bean.LocalFileBean;
import com.melvovan.reccloud.db.AppDatabase;
import com.melvovan.reccloud.ui.page.NewMainActivity;
import com.melvovan.reccloud.ui.page.home.speechtext.SpeechTextHistoryListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.dialog2.DelAiDialog;
import app.history.HistoryFragment2;
import app.history.SpeechTextHistoryFragment;
import org.robolectric.android.controller.ActivityController;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import stubserver.ReplacementServer;
import testsupport.Idle;
import testsupport.StoredUser;

/**
 * The project tab's speech-to-text history shows the user's files kept in the app's
 * database (not yet made into tasks) above the documents the server lists for that user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class SpeechTextHistoryTest {

    /**
     * This is the base path for the list GET and the retry POST; the batch delete adds
     * "/batch/delete" to it.
     */
    private static final String DOCUMENTS = "/app/reccloud/v2/ai/audio/recognition/automatic/documents";
    private ReplacementServer server;
    private LocalFileBean local;
    /**
     * Both controllers stay null unless a test builds that screen, so stop() destroys only the one
     * that was built.
     */
    private ActivityController<NewMainActivity> screen;
    private ActivityController<SpeechTextHistoryListActivity> listScreen;

    @Before
    public void start() throws Exception {
        // signIn returns the server that every handler below is registered on.
        server = StoredUser.signIn();
        List<Map<String, Object>> documents = new ArrayList<>();
        documents.add(document("d-1", "Weekly meeting"));
        documents.add(document("d-2", "Lecture notes"));
        // The list is stored under the authorization header value that the GET handler looks up,
        // so requests must carry exactly "Bearer token-1" to see these documents.
        server.state.put("Bearer token-1", documents);
        // One page of the caller's documents whose titles hold the search text.
        server.on("GET", DOCUMENTS, request -> {
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> mine = (List<Map<String, Object>>) server.state.get(String.valueOf(request.headers.get("authorization")));
            if (mine == null) throw new ReplacementServer.Failure(401, "not logged in");
            List<Map<String, Object>> hits = new ArrayList<>();
            // The search filter is a plain substring test on the title, so an empty search text
            // keeps every document because contains("") is true.
            for (Map<String, Object> d : mine) if (((String) d.get("title")).contains(request.param("search"))) hits.add(d);
            // page is 1-based: page 1 with per_page 20 and 2 hits gives subList(min(2,0),
            // min(2,20)), which is items 0 and 1, while page 2 gives subList(2,2), an empty list.
            int page = Integer.parseInt(request.param("page"));
            int perPage = Integer.parseInt(request.param("per_page"));
            // count is the number of matches before paging, not the size of the page returned.
            return Map.of("count", hits.size(), "page", page, "per_page", perPage,
                    "items", hits.subList(Math.min(hits.size(), (page - 1) * perPage), Math.min(hits.size(), page * perPage)));
        });
        // A recording of user 42 whose upload failed: it is kept only in the app's database.
        local = new LocalFileBean();
        // The id 5 must match the deleteById(5L) in stop(), or the row would be left over for
        // later tests.
        local.setId(5L);
        local.setUserId("42");
        local.setTitle("Interview draft");
        local.setUploadStatus(1);
        // runBlocking lets Java call the suspending DAO insert with its continuation, and it
        // returns only once the row is written, before any screen loads.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                AppDatabase.getInstance(RuntimeEnvironment.getApplication()).localFileDao().insert(local, cont));
    }

    @After
    public void stop() throws Exception {
        // The screen goes, with the observers its pages hold on the shared login state.
        if (screen != null) screen.pause().stop().destroy();
        if (listScreen != null) listScreen.pause().stop().destroy();
        // The fixed-id delete undoes the insert made in start() for the next test.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                AppDatabase.getInstance(RuntimeEnvironment.getApplication()).localFileDao().deleteById(5L, cont));
        StoredUser.signOut(server);
    }

    @Test
    public void historyShowsTheDatabaseFilesAboveTheServerDocuments() {
        // setup() takes the activity through create, start and resume.
        screen = Robolectric.buildActivity(NewMainActivity.class).setup();
        NewMainActivity main = screen.get();
        ((ViewPager2) main.findViewById(R.id.vp_page)).setCurrentItem(2, false);
        // history() runs twice in the condition, and the null check covers the time before the
        // pager has created its HistoryFragment2.
        idleUntil(() -> history(main) != null && history(main).isResumed());
        SpeechTextHistoryFragment page = history(main).getVideoTaskHistoryFragment();
        // 3 is one database file plus the two server documents whose titles match the search.
        idleUntil(() -> page.items.size() == 3);
        // The database file comes before the server documents, and the documents keep the server's
        // order: d-1, then d-2.
        assertTrue(page.items.get(0).isLocalFile());
        assertEquals("Interview draft", page.items.get(0).getLocalFileBean().getTitle());
        assertEquals("Weekly meeting", page.items.get(1).getTitle());
        assertEquals("d-2", page.items.get(2).getTaskId());
    }

    @Test
    public void aFailedDocumentsRetryRestartsItsTask() {
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> documents = (List<Map<String, Object>>) server.state.get("Bearer token-1");
        Map<String, Object> failed = document("d-3", "Failed talk");
        // A state of -1 is what this test reads as a failed document before the retry (see the
        // assertion after the scroll).
        failed.put("state", -1);
        documents.add(failed);
        // Serves an account answer whose storage and quantity are under their limits.
        server.on("GET", "/app/reccloud/v2/users/{id}", request -> StoredUser.account(request,
                Map.of("storage", Map.of("limit", 10, "used", 2), "quantity", Map.of("limit", 5, "used", 1)),
                Map.of("permanent", 0, "bonus", 0)));
        // The retry of a document restarts its task: it is being made again.
        server.on("POST", DOCUMENTS, request -> {
            for (Map<String, Object> d : documents) {
                // The document is matched by the task_id request parameter, and an id that matches
                // none falls through to a 404.
                if (d.get("task_id").equals(request.param("task_id"))) {
                    // The document is reset to state 0 and progress 0 in the shared list, so the
                    // next list load shows it as restarted.
                    d.put("state", 0);
                    d.put("progress", 0);
                    return Map.of("task_id", d.get("task_id"));
                }
            }
            throw new ReplacementServer.Failure(404, "no such document");
        });
        screen = Robolectric.buildActivity(NewMainActivity.class).setup();
        NewMainActivity main = screen.get();
        ((ViewPager2) main.findViewById(R.id.vp_page)).setCurrentItem(2, false);
        idleUntil(() -> history(main) != null && history(main).isResumed());
        SpeechTextHistoryFragment page = history(main).getVideoTaskHistoryFragment();
        RecyclerView rows = page.requireView().findViewById(R.id.re_speech_text_history_list);
        // 4 is the database file plus d-1, d-2 and the new d-3.
        idleUntil(() -> page.items.size() == 4);
        // Item index 3 is d-3; adding the adapter's header count turns it into an adapter
        // position, so with one header row is 4.
        int row = 3 + page.getAdapter().getHeaderLayoutCount();
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // list is scrolled to the row before it is looked up.
        rows.scrollToPosition(row);
        idleUntil(() -> rows.findViewHolderForAdapterPosition(row) != null);
        assertEquals(-1, page.items.get(3).getState());

        rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.ll_retry).performClick();
        // The item's state becomes 0 only after the app reloads the list from the server that the
        // POST handler changed.
        idleUntil(() -> page.items.get(3).getState() == 0);
        assertEquals("d-3", page.items.get(3).getTaskId());
        // Index 2 of the server's list is d-3, after d-1 and d-2.
        assertEquals(0, documents.get(2).get("state"));
    }

    @Test
    public void theTextToSpeechSelectorShowsTheTextToSpeechPage() {
        screen = Robolectric.buildActivity(NewMainActivity.class).setup();
        NewMainActivity main = screen.get();
        ((ViewPager2) main.findViewById(R.id.vp_page)).setCurrentItem(2, false);
        idleUntil(() -> history(main) != null && history(main).isResumed());
        history(main).requireView().findViewById(R.id.tv_text_speech_mul_selector).performClick();
        // One second of looper time lets the click's page switch finish before its state is
        // checked.
        Idle.seconds(1);
        assertTrue(history(main).getTextSpeechFragment().isResumed());
        assertTrue(history(main).requireView().findViewById(R.id.tv_text_speech_mul_selector).isSelected());
    }

    @Test
    public void aConfirmedBatchDeleteOnTheHistoryListDeletesTheDocumentAndLeavesSelectionMode() {
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> documents = (List<Map<String, Object>>) server.state.get("Bearer token-1");
        server.on("POST", DOCUMENTS + "/batch/delete", request -> {
            // Each id is searched for in the raw body with its quotes, so an id like "d-1" does
            // not match a longer id that merely contains it.
            documents.removeIf(d -> request.body.contains("\"" + d.get("task_id") + "\""));
            return true;
        });
        // The list activity loads the same server documents and the same database file as the main
        // screen.
        listScreen = Robolectric.buildActivity(SpeechTextHistoryListActivity.class).setup();
        SpeechTextHistoryListActivity list = listScreen.get();
        RecyclerView rows = list.getBinding().reSpeechTextHistoryList;
        // Item index 1 is d-1, after the database file at index 0, shifted by the adapter's header
        // rows.
        int row = 1 + list.getHistoryAdapter().getHeaderLayoutCount();
        idleUntil(() -> list.getItemList().size() == 3);
        // Selection mode, the first document's row, delete, and the confirmation.
        list.getBinding().tvMulti.performClick();
        idleUntil(() -> rows.findViewHolderForAdapterPosition(row) != null);
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        list.getBinding().llDel.performClick();
        // The dialog is clicked only once its view exists, because requireView() throws before
        // that.
        idleUntil(() -> list.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DelAiDialog && f.getView() != null));
        list.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof DelAiDialog).findFirst().get()
                .requireView().findViewById(R.id.tvConfirmCommunal).performClick();
        // server.requests records entries as "METHOD path", so this waits until the delete has
        // reached the server.
        idleUntil(() -> server.requests.contains("POST " + DOCUMENTS + "/batch/delete"));
        // The reloaded list lacks the deleted document, and the list has left selection mode.
        idleUntil(() -> list.getItemList().size() == 2);
        assertEquals("d-2", list.getItemList().get(1).getTaskId());
        assertFalse(list.getHistoryAdapter().getSelectMode());
    }

    @Test
    public void aBatchDeleteWithItsFilesTickedAsksTheServerToDeleteTheFilesToo() {
        // The server keeps the delete type (1: the document's files go too) of each deleted document.
        server.on("POST", DOCUMENTS + "/batch/delete", request -> {
            // Gson reads JSON numbers in an untyped Map as Double, so type is converted through
            // Number.intValue(); a missing or non-number type is kept as "none", so the assertion
            // can tell it from 0.
            Map<?, ?> body = new com.google.gson.Gson().fromJson(request.body, Map.class);
            Object type = body.get("type") instanceof Number ? ((Number) body.get("type")).intValue() : "none";
            // Each deleted id gets its own "deleted.<id>" key, which the test polls for.
            for (Object taskId : (List<?>) body.get("task_ids")) server.state.put("deleted." + taskId, type);
            return true;
        });
        listScreen = Robolectric.buildActivity(SpeechTextHistoryListActivity.class).setup();
        SpeechTextHistoryListActivity list = listScreen.get();
        RecyclerView rows = list.getBinding().reSpeechTextHistoryList;
        int row = 1 + list.getHistoryAdapter().getHeaderLayoutCount();
        idleUntil(() -> list.getItemList().size() == 3);
        list.getBinding().tvMulti.performClick();
        idleUntil(() -> rows.findViewHolderForAdapterPosition(row) != null);
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        list.getBinding().llDel.performClick();
        idleUntil(() -> list.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DelAiDialog && f.getView() != null));
        android.view.View dialog = list.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof DelAiDialog).findFirst().get().requireView();
        // The files are ticked to go with the document.
        if (!dialog.findViewById(R.id.tvChoose).isSelected()) dialog.findViewById(R.id.llTips).performClick();
        dialog.findViewById(R.id.tvConfirmCommunal).performClick();
        idleUntil(() -> server.state.containsKey("deleted.d-1"));
        // 1 is the delete type that means the document's files are deleted as well.
        assertEquals(1, server.state.get("deleted.d-1"));
    }

    /**
     * Returns the first HistoryFragment2 among the activity's top-level fragments, or null while
     * the pager has not yet made one.
     */
    private static HistoryFragment2 history(NewMainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HistoryFragment2) return (HistoryFragment2) f;
        }
        return null;
    }

    private static Map<String, Object> document(String taskId, String title) {
        // A LinkedHashMap keeps the field order and stays mutable, so tests can change "state" and
        // "progress" on it later.
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("task_id", taskId);
        d.put("title", title);
        d.put("content", "");
        d.put("cover", "");
        d.put("created_at", "2026-12-01 10:00:00");
        d.put("duration", 60000);
        // The numeric id is taken from the task id's hash, so equal task ids give equal ids.
        d.put("id", taskId.hashCode());
        d.put("progress", 100);
        d.put("source_language", "en");
        d.put("state", 1);
        d.put("updated_at", 1700000000L);
        return d;
    }

    /** Runs the main looper (and lets the app's HTTP threads answer) until the condition holds. */
    private static void idleUntil(BooleanSupplier condition) {
        // 15000 is the limit handed to Idle.until for each wait in these tests.
        Idle.until(condition, 15000);
    }
}
