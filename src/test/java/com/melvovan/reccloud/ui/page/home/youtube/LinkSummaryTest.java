/*
 * Robolectric tests that drive the app's link-summary screens against a stub HTTP server whose
 * handlers are registered in start(). The handlers keep their tasks in server.state, keyed by task
 * id with a companion "<id>.polls" counter, and the tests either create tasks through the UI or
 * seed that map directly so a page opens on a finished task. Each wait is a loop or Idle.until
 * that advances the main looper, lets real time pass and fails after ten seconds, printing the
 * recorded requests. stop() drains the looper, clears the login and VIP caches, drains again and
 * hands the server back to StoredUser.signOut.
 */
package com.melvovan.reccloud.ui.page.home.youtube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.melvovan.reccloud.R;
import com.melvovan.reccloud.databinding.FragmentYoutubeSummaryBinding;
import com.melvovan.reccloud.ui.page.NewMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.time.Duration;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.common.LoginManager;
import app.common.VipManager;
import app.history.HistoryFragment2;
import app.history.ListIndexHolder;
import app.speechtext2.SpeechTextFragment;
import stubserver.ReplacementServer;
import testsupport.DeleteDialog;
import testsupport.Idle;
import testsupport.StoredUser;
import youtube.summary.YoutubeHistoryFragment;
import youtube.summary.YoutubeSummaryDialog;

/**
 * On a device outside the mainland (a US SIM), the transcribe tab's link-summary entry sends
 * the pasted link as a summary task, and the summary page polls it until the server has summarised
 * the video; a finished summary is renamed from its page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "mcc310-h1000dp")
public class LinkSummaryTest {

    /**
     * Base path shared by every stub route below and by the request counts in deleteAfterAPull.
     */
    private static final String API = "/app/reccloud/v2/ai/av/chat-video";
    private static final String LINK = "https://www.youtube.com/watch?v=abc123";
    private final Application app = RuntimeEnvironment.getApplication();
    private ReplacementServer server;

    @Before
    public void start() throws Exception {
        // The server returned here is the one every handler is registered on and the one stop()
        // passes to signOut.
        server = StoredUser.signIn();
        // Equity reply with a YouTube quota of 3, none used, so the link entry is not blocked by
        // the quota.
        server.on("GET", API + "/equity", req -> Map.of("uniqid", "", "youtube", Map.of("limit", 3, "used", 0, "price", 10),
                "prices", Map.of("summary", 10), "recognition_is_free", 1));
        // A task per link (type 11: transcript and summary); it is done on the second poll.
        server.on("POST", API + "/youtube", req -> {
            if (!req.param("url").startsWith("https://")) throw new ReplacementServer.Failure(400, "not a link");
            // The id comes from the number of recorded requests at this moment, so it differs
            // between creations within one test.
            String taskId = "yt-" + server.requests.size();
            // Keeps a mutable copy of the submitted form; the PUT handler later writes the title
            // into this same map and the GET handler reads it back.
            server.state.put(taskId, new LinkedHashMap<>(req.form));
            server.state.put(taskId + ".polls", 0);
            return Map.of("task_id", taskId);
        });
        server.on("GET", API + "/youtube/{taskId}", req -> {
            @SuppressWarnings("unchecked")
            Map<String, String> task = (Map<String, String>) server.state.get(req.param("taskId"));
            if (task == null) throw new ReplacementServer.Failure(404, "no such task");
            // Counts polls per task: a fresh task answers 1 (state 0, progress 30) and then 2
            // (finished); tests that seed the counter at 1 get a finished reply on the first poll.
            int polls = (int) server.state.get(req.param("taskId") + ".polls") + 1;
            server.state.put(req.param("taskId") + ".polls", polls);
            boolean done = polls >= 2;
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("task_id", req.param("taskId"));
            detail.put("state", done ? 1 : 0);
            detail.put("progress", done ? 100 : 30);
            detail.put("error", Map.of("status", 0, "message", ""));
            // Without a stored title the name is taken from the text after "v=", so LINK yields
            // "Video abc123", the same title the tests pass in their intents.
            detail.put("title", task.getOrDefault("title", "Video " + task.get("url").substring(task.get("url").indexOf("v=") + 2)));
            detail.put("uniqid", "");
            detail.put("url", task.get("url"));
            // Only a finished type-11 task carries a summary; a type-12 task stays empty with
            // summarized 0.
            detail.put("summary", done && task.get("type").equals("11") ? "## Summary of " + task.get("url") : "");
            detail.put("duration", 120);
            // One four-second subtitle line once finished, which the subtitles test expects as the
            // only row.
            detail.put("subtitles", done ? List.of(Map.of("start", 0, "end", 4000, "text", "Hello from the video")) : List.of());
            detail.put("has_subtitle", 1);
            detail.put("summarized", done && task.get("type").equals("11") ? 1 : 0);
            detail.put("origin_type", 1);
            detail.put("type", Integer.parseInt(task.get("type")));
            return detail;
        });
        // A new title for the caller's task.
        server.on("PUT", API + "/youtube/{taskId}", req -> {
            @SuppressWarnings("unchecked")
            Map<String, String> task = (Map<String, String>) server.state.get(req.param("taskId"));
            if (task == null) throw new ReplacementServer.Failure(404, "no such task");
            // An empty title is refused with a 400 and leaves the task unchanged.
            if (req.param("title").isEmpty()) throw new ReplacementServer.Failure(400, "no title");
            // Writes into the very map a test may hold, which is how the rename test checks the
            // server side.
            task.put("title", req.param("title"));
            return true;
        });
    }

    @After
    public void stop() throws Exception {
        // Pending main-thread work runs first, while the user is still signed in; the finally
        // block makes the cleanup run even if that work throws.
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
    public void aPastedLinkIsSummarisedOnTheSummaryPage() throws Exception {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        ((ViewPager2) main.findViewById(R.id.vp_page)).setCurrentItem(1, false);
        idle(1);
        SpeechTextFragment tab = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SpeechTextFragment) tab = (SpeechTextFragment) fragment;
        }
        // If no SpeechTextFragment was found, tab is still null and this line throws.
        View entry = tab.requireView().findViewById(R.id.flLinkSummary);
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
        idle(1);
        // The dialog is looked up by tag in the tab's child fragment manager.
        YoutubeSummaryDialog dialog = (YoutubeSummaryDialog) tab.getChildFragmentManager().findFragmentByTag("YoutubeSummaryFragmentDialog");
        ((EditText) dialog.requireView().findViewById(R.id.et_url_text)).setText(LINK);
        dialog.requireView().findViewById(R.id.llMerge).performClick();

        // Each pass advances the looper by zero seconds and sleeps 50 ms, until the app records
        // the start of an activity.
        Intent open = null;
        for (long end = System.currentTimeMillis() + 10_000; open == null; ) {
            if (System.currentTimeMillis() > end) fail("timed out; requests: " + server.requests);
            idle(0);
            open = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(YoutubeSummaryActivity.class.getName(), open.getComponent().getClassName());
        // Built from the captured intent so the page receives the extras the dialog put in it.
        YoutubeSummaryActivity page = Robolectric.buildActivity(YoutubeSummaryActivity.class, open).setup().get();
        // Each pass moves the looper clock on by 500 ms so delayed work posted to the main looper
        // comes due; the stub answers unfinished on the first poll and finished on the second.
        for (long end = System.currentTimeMillis() + 10_000; page.getBinding().layoutWaiting.getRoot().getVisibility() != View.GONE; ) {
            if (System.currentTimeMillis() > end) fail("timed out; requests: " + server.requests);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
        }

        @SuppressWarnings("unchecked")
        Map<String, String> task = (Map<String, String>) server.state.get(page.getTaskId());
        assertEquals(LINK, task.get("url"));
        assertEquals("11", task.get("type"));
        assertEquals(View.VISIBLE, page.getBinding().llImport.getVisibility());
        assertTrue(page.getBinding().tvSummary.isEnabled());
        FragmentYoutubeSummaryBinding summary = (FragmentYoutubeSummaryBinding) page.fragmentSummary.getBinding();
        assertEquals(View.VISIBLE, summary.scrollViewAll.getVisibility());
        // The stub sends "## Summary of <link>"; the shown text is expected without the heading
        // marker once trimmed.
        assertEquals("Summary of " + LINK, summary.tvContent.getText().toString().trim());
    }

    @Test
    public void aFinishedSummaryIsRenamedFromItsPage() throws Exception {
        // Held by the test so the title written by the PUT handler can be checked at the end.
        Map<String, String> done = new LinkedHashMap<>(Map.of("url", LINK, "type", "11"));
        server.state.put("yt-1", done);
        // Preset to 1, so the page's first poll counts 2 and gets the finished task.
        server.state.put("yt-1.polls", 1);
        // The summaries list opens the page with the task's id, title and type.
        Intent open = new Intent(app, YoutubeSummaryActivity.class).putExtra("task_id", "yt-1")
                .putExtra("title", "Video abc123").putExtra("type", 11);
        YoutubeSummaryActivity page = Robolectric.buildActivity(YoutubeSummaryActivity.class, open).setup().get();
        // Waits for the file name to become clickable, the sign that the page has loaded the task.
        for (long end = System.currentTimeMillis() + 10_000; !page.getBinding().tvFileName.isClickable(); ) {
            if (System.currentTimeMillis() > end) fail("timed out; requests: " + server.requests);
            idle(0);
        }

        page.getBinding().tvFileName.performClick();
        idle(0);
        // The rename dialog is found by its "rename" tag.
        View rename = ((Fragment) page.getSupportFragmentManager().findFragmentByTag("rename")).requireView();
        ((EditText) rename.findViewById(R.id.et_name_input)).setText("Lecture notes");
        rename.findViewById(R.id.tv_yes).performClick();
        // Waits until the page shows the new name returned by the rename.
        for (long end = System.currentTimeMillis() + 10_000; !"Lecture notes".equals(page.getBinding().tvFileName.getText().toString()); ) {
            if (System.currentTimeMillis() > end) fail("timed out; requests: " + server.requests);
            idle(0);
        }

        assertEquals("Lecture notes", done.get("title"));
    }

    @Test
    public void theSummaryTabOfATranscriptOnlyTaskOffersNoCopy() throws Exception {
        // A link transcribed without a summary (type 12): its page opens on the subtitles tab.
        server.state.put("yt-1", new LinkedHashMap<>(Map.of("url", LINK, "type", "12")));
        server.state.put("yt-1.polls", 1);
        // As in the rename test, the preset counter makes the first poll finish the task.
        YoutubeSummaryActivity page = openFinished("yt-1", 12);
        // The copy icon shows on the tab the page opens on.
        assertEquals(View.VISIBLE, page.getBinding().ivCopy.getVisibility());

        page.getBinding().tvSummary.performClick();
        idle(0);

        // After switching to the summary tab of a task without a summary, copy is hidden and the
        // import row is invisible rather than gone.
        assertEquals(View.GONE, page.getBinding().ivCopy.getVisibility());
        assertEquals(View.INVISIBLE, page.getBinding().llImport.getVisibility());
    }

    @Test
    public void theSubtitlesTabListsTheVideosSubtitles() throws Exception {
        server.state.put("yt-1", new LinkedHashMap<>(Map.of("url", LINK, "type", "11")));
        server.state.put("yt-1.polls", 1);
        YoutubeSummaryActivity page = openFinished("yt-1", 11);

        page.getBinding().tvSource.performClick();
        // The list view may not exist until the tab is built, hence the null check; one child is
        // the single stub subtitle.
        Idle.until(() -> page.findViewById(R.id.re_source) != null && ((RecyclerView) page.findViewById(R.id.re_source)).getChildCount() == 1, 10_000);
        RecyclerView rows = page.findViewById(R.id.re_source);

        assertEquals("Hello from the video", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
    }

    /** The summary page of a task that the server has finished, as the summaries list opens it. */
    private YoutubeSummaryActivity openFinished(String taskId, int type) throws Exception {
        // Mirrors the extras the summaries list passes: id, title and type.
        Intent open = new Intent(app, YoutubeSummaryActivity.class).putExtra("task_id", taskId)
                .putExtra("title", "Video abc123").putExtra("type", type);
        YoutubeSummaryActivity page = Robolectric.buildActivity(YoutubeSummaryActivity.class, open).setup().get();
        // Zero-second idles with 50 ms sleeps, ending once the waiting layout is gone.
        for (long end = System.currentTimeMillis() + 10_000; page.getBinding().layoutWaiting.getRoot().getVisibility() != View.GONE; ) {
            if (System.currentTimeMillis() > end) fail("timed out; requests: " + server.requests);
            idle(0);
        }
        return page;
    }

    /**
     * Runs every main-looper task due within the given seconds of looper time, then sleeps 50 ms
     * of real time; an interrupt becomes an AssertionError so the test fails instead of going on.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theLinkSummaryHistoryStopsRefreshingAndShowsADelete() {
        // Real animations and draw traversals let the spinner's settle animation run; both are
        // static switches, so the finally block turns them off again for later tests.
        ShadowView.setUseRealViewAnimations(true);
        ShadowView.setUseRealDrawTraversals(true);
        try {
            deleteAfterAPull();
        } finally {
            ShadowView.setUseRealViewAnimations(false);
            ShadowView.setUseRealDrawTraversals(false);
        }
    }

    private void deleteAfterAPull() {
        // Read by the GET handler and changed by the delete handler; a copy-on-write list
        // tolerates removal while it is being iterated.
        List<Map<String, Object>> summaries = new CopyOnWriteArrayList<>();
        Map<String, Object> old = new LinkedHashMap<>();
        old.put("task_id", "yt-old");
        old.put("state", 1);
        old.put("progress", 100);
        old.put("title", "Old video");
        old.put("uniqid", "");
        old.put("url", LINK);
        old.put("content", "A summary");
        old.put("duration", 120);
        old.put("has_subtitle", 1);
        old.put("created_at", 1700000000);
        old.put("type", 11);
        old.put("origin_type", 1);
        summaries.add(old);
        // The total follows the list, so after the delete the reply has zero items.
        server.on("GET", API + "/youtube", req -> Map.of("total", summaries.size(), "items", summaries));
        server.on("POST", API + "/youtube/batch/delete", req -> {
            // The delete body is JSON with a task_ids array; each listed id is removed from the
            // list.
            for (JsonElement id : JsonParser.parseString(req.body).getAsJsonObject().getAsJsonArray("task_ids")) {
                summaries.removeIf(summary -> summary.get("task_id").equals(id.getAsString()));
            }
            return true;
        });
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        ((ViewPager2) main.findViewById(R.id.vp_page)).setCurrentItem(2, false);
        // A one-element array lets the lambda below store the fragment it finds.
        HistoryFragment2[] host = new HistoryFragment2[1];
        Idle.until(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof HistoryFragment2) host[0] = (HistoryFragment2) f;
            return host[0] != null && host[0].isResumed();
        }, 10_000);
        // The history's link-summary page (the pager does not take swipes; no selector opens this page).
        ((ViewPager2) host[0].requireView().findViewById(R.id.viewPager)).setCurrentItem(ListIndexHolder.statusStart, false);
        YoutubeHistoryFragment page = host[0].getSubtitleFragment();
        RecyclerView rows = page.requireView().findViewById(R.id.re_youtube_history);
        // Rows start after the adapter's headers, so the first summary sits at adapter position
        // header.
        int header = page.getAdapter().getHeaderLayoutCount();
        Idle.until(() -> page.getItems().size() == 1 && rows.findViewHolderForAdapterPosition(header) != null, 10_000);

        // A pull reloads the list, and the spinner stops once the page is in.
        SwipeRefreshLayout swipe = page.requireView().findViewById(R.id.chatSwipeRefreshLayout);
        // Request entries are strings such as "GET <path>", so counting them tells whether the
        // list was fetched again after the pull.
        int listed = Collections.frequency(server.requests, "GET " + API + "/youtube");
        long t = SystemClock.uptimeMillis();
        // A synthetic drag: down at y 10, eleven moves from 40 to 640 in steps of 60 with event
        // times matching y, then up at 640 after 700 ms, far enough to start a refresh.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 40; y <= 640; y += 60) swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 640, 0));
        assertTrue("the pull starts the spinner", swipe.isRefreshing());
        // Drawn frames run the spinner's settle animation, whose end asks for the list again.
        Idle.until(() -> Collections.frequency(server.requests, "GET " + API + "/youtube") > listed, 10_000);
        Idle.until(() -> !swipe.isRefreshing(), 10_000);

        // Taps the delete icon on the first summary row.
        rows.findViewHolderForAdapterPosition(header).itemView.findViewById(R.id.iv_del).performClick();
        // Confirms in the delete dialog that DeleteDialog finds for this page.
        DeleteDialog.of(page).findViewById(R.id.tvConfirmCommunal).performClick();
        Idle.until(() -> page.getItems().isEmpty(), 10_000);
        assertTrue(summaries.isEmpty());
        // Success is reported by a toast with the common success text.
        assertEquals(page.getString(R.string.respuest_file_tips_common_yes), ShadowToast.getTextOfLatestToast());
    }
}
