package com.melvovan.reccloud.ui.page.home.youtube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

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

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.common.LoginManager;
import app.common.VipManager;
import app.speechtext2.SpeechTextFragment;
import stubserver.ReplacementServer;
import testsupport.StoredUser;
import youtube.summary.YoutubeSummaryDialog;

/**
 * J25: on a device outside the mainland (a US SIM), the transcribe tab's link-summary entry sends
 * the pasted link as a summary task, and the summary page polls it until the server has summarised
 * the video; a finished summary is renamed from its page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "mcc310-h1000dp")
public class LinkSummaryTest {

    private static final String API = "/app/reccloud/v2/ai/av/chat-video";
    private static final String LINK = "https://www.youtube.com/watch?v=abc123";
    private final Application app = RuntimeEnvironment.getApplication();
    private ReplacementServer server;

    @Before
    public void start() throws Exception {
        server = StoredUser.signIn();
        server.on("GET", API + "/equity", req -> Map.of("uniqid", "", "youtube", Map.of("limit", 3, "used", 0, "price", 10),
                "prices", Map.of("summary", 10), "recognition_is_free", 1));
        // A task per link (type 11: transcript and summary); it is done on the second poll.
        server.on("POST", API + "/youtube", req -> {
            if (!req.param("url").startsWith("https://")) throw new ReplacementServer.Failure(400, "not a link");
            String taskId = "yt-" + server.requests.size();
            server.state.put(taskId, new LinkedHashMap<>(req.form));
            server.state.put(taskId + ".polls", 0);
            return Map.of("task_id", taskId);
        });
        server.on("GET", API + "/youtube/{taskId}", req -> {
            @SuppressWarnings("unchecked")
            Map<String, String> task = (Map<String, String>) server.state.get(req.param("taskId"));
            if (task == null) throw new ReplacementServer.Failure(404, "no such task");
            int polls = (int) server.state.get(req.param("taskId") + ".polls") + 1;
            server.state.put(req.param("taskId") + ".polls", polls);
            boolean done = polls >= 2;
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("task_id", req.param("taskId"));
            detail.put("state", done ? 1 : 0);
            detail.put("progress", done ? 100 : 30);
            detail.put("error", Map.of("status", 0, "message", ""));
            detail.put("title", task.getOrDefault("title", "Video " + task.get("url").substring(task.get("url").indexOf("v=") + 2)));
            detail.put("uniqid", "");
            detail.put("url", task.get("url"));
            detail.put("summary", done && task.get("type").equals("11") ? "## Summary of " + task.get("url") : "");
            detail.put("duration", 120);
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
            if (req.param("title").isEmpty()) throw new ReplacementServer.Failure(400, "no title");
            task.put("title", req.param("title"));
            return true;
        });
    }

    @After
    public void stop() throws Exception {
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
        View entry = tab.requireView().findViewById(R.id.flLinkSummary);
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
        idle(1);
        YoutubeSummaryDialog dialog = (YoutubeSummaryDialog) tab.getChildFragmentManager().findFragmentByTag("YoutubeSummaryFragmentDialog");
        ((EditText) dialog.requireView().findViewById(R.id.et_url_text)).setText(LINK);
        dialog.requireView().findViewById(R.id.llMerge).performClick();

        Intent open = null;
        for (long end = System.currentTimeMillis() + 10_000; open == null; ) {
            if (System.currentTimeMillis() > end) fail("timed out; requests: " + server.requests);
            idle(0);
            open = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(YoutubeSummaryActivity.class.getName(), open.getComponent().getClassName());
        YoutubeSummaryActivity page = Robolectric.buildActivity(YoutubeSummaryActivity.class, open).setup().get();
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
        assertEquals("Summary of " + LINK, summary.tvContent.getText().toString().trim());
    }

    @Test
    public void aFinishedSummaryIsRenamedFromItsPage() throws Exception {
        Map<String, String> done = new LinkedHashMap<>(Map.of("url", LINK, "type", "11"));
        server.state.put("yt-1", done);
        server.state.put("yt-1.polls", 1);
        // The summaries list opens the page with the task's id, title and type.
        Intent open = new Intent(app, YoutubeSummaryActivity.class).putExtra("task_id", "yt-1")
                .putExtra("title", "Video abc123").putExtra("type", 11);
        YoutubeSummaryActivity page = Robolectric.buildActivity(YoutubeSummaryActivity.class, open).setup().get();
        for (long end = System.currentTimeMillis() + 10_000; !page.getBinding().tvFileName.isClickable(); ) {
            if (System.currentTimeMillis() > end) fail("timed out; requests: " + server.requests);
            idle(0);
        }

        page.getBinding().tvFileName.performClick();
        idle(0);
        View rename = ((Fragment) page.getSupportFragmentManager().findFragmentByTag("rename")).requireView();
        ((EditText) rename.findViewById(R.id.et_name_input)).setText("Lecture notes");
        rename.findViewById(R.id.tv_yes).performClick();
        for (long end = System.currentTimeMillis() + 10_000; !"Lecture notes".equals(page.getBinding().tvFileName.getText().toString()); ) {
            if (System.currentTimeMillis() > end) fail("timed out; requests: " + server.requests);
            idle(0);
        }

        assertEquals("Lecture notes", done.get("title"));
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
