/*
 * Tests the text-to-video history, scenes, detail and create screens against a ReplacementServer
 * that keeps each user's tasks in server.state under the authorization header's value. own
 * resolves that list for a request, find picks a task from it, and look moves a task being made
 * (state 2) to done on its second look, giving it a uniqid and video address. The list, progress,
 * scenes, video-info and export handlers all read and change these shared maps: an export puts a
 * task back in state 2, and later lists, polls or scene fetches finish it. Tests reach the history
 * tab through NewMainActivity or open a screen by intent, then check rows, started intents,
 * server.requests and server.state. task builds a default long-video task, shownTags records
 * attached fragment tags and idleUntil waits up to 20 s.
 */
package com.melvovan.reccloud.ui.page.home.textvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dratalor.commondata.bean.VipInfo;
import com.melvovan.reccloud.R;
import com.melvovan.reccloud.recorder.service.RecDownloadTaskService;
import com.melvovan.reccloud.ui.page.NewMainActivity;
import com.melvovan.reccloud.ui.page.history.TextVideoHistoryFragment;
import com.melvovan.reccloud.ui.page.space.FilePlayerActivity;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.common.VipManager;
import app.history.HistoryFragment2;
import app.history.TextVideoHistoryClickListener;
import app.request.RecDownloadManager;
import app.textvideo.TextVideoFragment;
import stubserver.ReplacementServer;
import testsupport.DeleteDialog;
import testsupport.Idle;
import testsupport.StoredUser;

/**
 * The project tab's text-to-video history lists the user's tasks from the server and
 * polls the one still being made until it is done; a long video's scenes open in
 * TextLongVideoScenesActivity, whose merge goes to the server as an export task; a long video whose
 * merge failed opens in TextLongVideoDetailActivity, whose merge waits for the server's video.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class TextVideoHistoryTest {

    /**
     * Base of the generation routes: list, progress, scenes, export, create, delete and download.
     */
    private static final String API = "/app/reccloud/v2/ai/video/generation";
    private final Application app = RuntimeEnvironment.getApplication();
    private ReplacementServer server;
    /**
     * Kept so stop can destroy the main screen when a test built it.
     */
    private ActivityController<NewMainActivity> screen;

    @Before
    public void start() throws Exception {
        server = StoredUser.signIn();
        // Starts with one done task, tv-1, and one being made, tv-2.
        List<Map<String, Object>> tasks = new ArrayList<>();
        tasks.add(task("tv-1", "Ocean story", 1));
        tasks.add(task("tv-2", "City tour", 2));
        // The key is the signed-in user's authorization header value; own looks tasks up by it.
        server.state.put("Bearer token-1", tasks);
        // The caller's tasks of the asked types; a task being made (state 2) is done at its second look.
        server.on("GET", API + "/list", request -> {
            List<Map<String, Object>> hits = new ArrayList<>();
            // Every one of the caller's tasks is looked at, even when filtered out, so listing
            // advances a task being made.
            for (Map<String, Object> t : own(request)) {
                look(t);
                // Both checks are substring tests: task_types "1,2" matches type 1, and an empty
                // search matches any title.
                if (request.param("task_types").contains(String.valueOf(t.get("task_type")))
                        && ((String) t.get("title")).contains(request.param("search"))) hits.add(t);
            }
            return Map.of("total_count", hits.size(), "items", hits);
        });
        // The progress of the caller's tasks named in task_ids.
        server.on("GET", API + "/progress", request -> {
            List<Map<String, Object>> hits = new ArrayList<>();
            // task_ids is a comma-separated list; only the caller's tasks named in it are looked
            // at and returned.
            List<String> ids = List.of(request.param("task_ids").split(","));
            for (Map<String, Object> t : own(request)) {
                if (ids.contains((String) t.get("task_id"))) {
                    look(t);
                    hits.add(t);
                }
            }
            return Map.of("total_count", hits.size(), "items", hits);
        });
        server.on("GET", API + "/scenes/{taskId}", request -> {
            Map<String, Object> t = find(request, request.param("taskId"));
            look(t);
            List<Map<String, Object>> scenes = new ArrayList<>();
            // Scenes come from the script split at ". ": "A wave rises. The sun sets" gives
            // tv-1-s0 "A wave rises" and tv-1-s1 "The sun sets", sorted 0 and 1.
            for (String subject : ((String) t.get("script")).split("\\. ")) {
                scenes.add(Map.of("task_id", t.get("task_id") + "-s" + scenes.size(), "subject", subject, "image_url", "",
                        "video_url", "", "sort", scenes.size(), "state", 1, "status", 1, "prompt", subject));
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("group_id", t.get("task_id"));
            answer.put("progress", 100);
            answer.put("state", t.get("state"));
            answer.put("list", scenes);
            answer.put("language", "en");
            answer.put("voice", "anna");
            answer.put("volume", 50);
            answer.put("resolution", 1);
            answer.put("aspect_ratio", 1);
            // The video address stays empty until look has finished the task.
            answer.put("video_url", t.get("vod_url"));
            answer.put("uniqid", t.get("uniqid"));
            answer.put("duration", 0);
            answer.put("subject", t.get("title"));
            answer.put("progress_type", t.get("progress_type"));
            return answer;
        });
        // The stored video a made task names (its uniqid).
        server.on("GET", "/app/reccloud/v2/videos/{uniqid}/basic", request -> {
            for (Map<String, Object> t : own(request)) {
                // An empty uniqid never matches, so a task without a stored video gets the 404
                // below.
                if (t.get("uniqid").equals(request.param("uniqid")) && !request.param("uniqid").isEmpty()) {
                    Map<String, Object> info = new LinkedHashMap<>();
                    info.put("category", Map.of("id", 1, "title", "video"));
                    info.put("uniq_id", t.get("uniqid"));
                    info.put("title", t.get("title"));
                    info.put("permission", 0);
                    // Five seconds per scene: a two-sentence script gives 10000.
                    info.put("duration", ((String) t.get("script")).split("\\. ").length * 5000);
                    info.put("cover", "");
                    return info;
                }
            }
            throw new ReplacementServer.Failure(404, "no such video");
        });
        // The merge of a task's scenes: the server makes its video again (state 2) under the same task.
        server.on("POST", API + "/export", request -> {
            // The JSON body is read into a Map and task_id taken from it as text; a missing
            // task_id throws.
            String taskId = new com.google.gson.Gson().fromJson(request.body, Map.class).get("task_id").toString();
            Map<String, Object> t = find(request, taskId);
            t.put("state", 2);
            // listed goes back to 0 so two more looks are needed before the task is done again.
            t.put("listed", 0);
            // The exported task id is recorded for the tests to check.
            server.state.put("exported", taskId);
            return Map.of("task_id", taskId, "prohibited_words", List.of());
        });
    }

    @After
    public void stop() throws Exception {
        // The screen goes, with the observers its pages hold on the shared login state.
        if (screen != null) screen.pause().stop().destroy();
        // The user is signed out after the screen goes, with or without a screen.
        StoredUser.signOut(server);
    }

    @Test
    public void historyListsPollsAndOpensTheScenesWhoseMergeIsSent() {
        screen = Robolectric.buildActivity(NewMainActivity.class).setup();
        NewMainActivity main = screen.get();
        ((ViewPager2) main.findViewById(R.id.vp_page)).setCurrentItem(2, false);
        idleUntil(() -> main.getThirdPage().isResumed());
        idleUntil(() -> find(main, HistoryFragment2.class) != null && find(main, HistoryFragment2.class).isResumed());
        HistoryFragment2 history = (HistoryFragment2) find(main, HistoryFragment2.class);
        // The video selector shows the text-to-video history list.
        history.getView().findViewById(R.id.tv_video_selector).performClick();
        TextVideoHistoryFragment page = history.getTextVideoFragment();
        // Both tasks are listed: the page asked for type 1 and matched every title.
        idleUntil(() -> page.isResumed() && page.getDataList().size() == 2);
        RecyclerView rows = page.getView().findViewById(R.id.re_video_functions);
        idleUntil(() -> rows.getChildCount() > 0);
        // Rows keep the server's order, so tv-1 "Ocean story" is first.
        assertEquals("Ocean story", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // The task being made is polled until the server reports it done.
        idleUntil(() -> page.getDataList().get(1).getState() == 1);

        // A made long-video row opens the scenes screen for its task.
        rows.getChildAt(0).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(TextLongVideoScenesActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("tv-1", open.getStringExtra("task_id"));

        TextLongVideoScenesActivity scenes = Robolectric.buildActivity(TextLongVideoScenesActivity.class, open).setup().get();
        // Two scenes, from tv-1's two-sentence script.
        idleUntil(() -> scenes.getSceneItems().size() == 2);
        assertEquals("A wave rises", scenes.getSceneItems().get(0).getSubject());
        assertEquals("Ocean story", scenes.getBinding().tvTitle.getText().toString());
        // Recording starts before the tap, because the dialog may close within the same idle that
        // shows it.
        List<String> shown = shownTags(scenes);
        scenes.getBinding().llMerge.performClick();
        idleUntil(() -> shown.contains("text_long_video_merge_waiting_dialog"));
        // The merge reached the export route.
        assertTrue(server.requests.contains("POST " + API + "/export"));
        // The merge names the opened task (the list's polling may already have seen its new video done).
        assertEquals("tv-1", server.state.get("exported"));
    }

    @Test
    public void aFailedMergeOpensTheDetailPageWhoseMergeIsSentAndAnswered() {
        // A long video whose merge failed (state -1 while its scenes are edited, progress type 0).
        Map<String, Object> failed = task("tv-3", "Forest walk", -1);
        // progress_type 0 together with state -1 makes this the failed-merge case.
        failed.put("progress_type", 0);
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> tasks = (List<Map<String, Object>>) server.state.get("Bearer token-1");
        // Added at the head, so it becomes the first row.
        tasks.add(0, failed);
        screen = Robolectric.buildActivity(NewMainActivity.class).setup();
        NewMainActivity main = screen.get();
        ((ViewPager2) main.findViewById(R.id.vp_page)).setCurrentItem(2, false);
        idleUntil(() -> find(main, HistoryFragment2.class) != null && find(main, HistoryFragment2.class).isResumed());
        HistoryFragment2 history = (HistoryFragment2) find(main, HistoryFragment2.class);
        history.getView().findViewById(R.id.tv_video_selector).performClick();
        TextVideoHistoryFragment page = history.getTextVideoFragment();
        // Three tasks now: the failed one, tv-1 and tv-2.
        idleUntil(() -> page.isResumed() && page.getDataList().size() == 3);
        RecyclerView rows = page.getView().findViewById(R.id.re_video_functions);
        idleUntil(() -> rows.getChildCount() > 0);

        // A failed long-video row opens the detail screen instead of the scenes screen.
        rows.getChildAt(0).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(TextLongVideoDetailActivity.class.getName(), open.getComponent().getClassName());
        TextLongVideoDetailActivity detail = Robolectric.buildActivity(TextLongVideoDetailActivity.class, open).setup().get();
        // The detail screen loads tv-3's two scenes from the scenes route.
        idleUntil(() -> detail.getSceneList().size() == 2);
        assertEquals("Forest walk", detail.getBinding().tvTitle.getText().toString());

        List<String> shown = shownTags(detail);
        detail.getBinding().llMerge.performClick();
        idleUntil(() -> shown.contains("text_long_video_merge_waiting_dialog"));
        assertTrue(server.requests.contains("POST " + API + "/export"));
        // The export reset tv-3 to state 2 with listed at 0.
        assertEquals("tv-3", server.state.get("exported"));
        // The dialog polls the scenes until the server reports the merged video, then closes and
        // the video plays.
        idleUntil(() -> detail.getSupportFragmentManager().findFragmentByTag("text_long_video_merge_waiting_dialog") == null
                && shadowOf(app).peekNextStartedActivity() != null);
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(FilePlayerActivity.class.getName(), play.getComponent().getClassName());
        // The detail screen asked for tv-3's stored video by the uniqid look gave it,
        // "video-tv-3".
        assertTrue(server.requests.contains("GET /app/reccloud/v2/videos/video-tv-3/basic"));
        // Opening the player also finishes the detail screen.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void theDetailPageShowsTheSelectedScenesCaption() {
        // Opened directly by intent; the scenes route finds tv-1 in the signed-in user's list.
        Intent open = new Intent(app, TextLongVideoDetailActivity.class).putExtra("task_id", "tv-1");
        TextLongVideoDetailActivity detail = Robolectric.buildActivity(TextLongVideoDetailActivity.class, open).setup().get();
        idleUntil(() -> detail.getSceneList().size() == 2);
        LinearLayout captions = detail.getBinding().llText;
        assertEquals(View.VISIBLE, captions.getVisibility());
        // Only the selected scene's caption is shown, in one TextView.
        assertEquals(1, captions.getChildCount());
        assertEquals("A wave rises", ((TextView) captions.getChildAt(0)).getText().toString());
        // Selecting scene 1 swaps the caption text in place.
        detail.selectScene(1, false);
        assertEquals("The sun sets", ((TextView) captions.getChildAt(0)).getText().toString());
    }

    @Test
    public void aCreateAnsweredWithNoProhibitedWordsOpensTheHistory() {
        // Three free creations remain.
        server.on("GET", API + "/equity", request -> Map.of("video_generation", Map.of("limit", 3, "used", 0, "price", 10)));
        server.on("GET", "/app/reccloud/v2/open/ai/video/generation/voices", request -> Map.of("items", List.of(
                Map.of("voice_tag", "", "gender", "female", "voice", "en-anna", "url", "", "icon", "", "title", "Anna"))));
        server.on("POST", API, request -> {
            // The script sent with the create is kept for the assertion.
            server.state.put("created", new com.google.gson.Gson().fromJson(request.body, Map.class).get("video_script"));
            return Map.of("task_id", "tv-9", "prohibited_words", List.of());
        });
        TextVideoFragment page = Robolectric.buildActivity(TextVideoActivity.class).setup().get().getTextVideoPresenter();
        // The page is ready once equity shows free quota and the first voice, en-anna, is
        // preselected.
        idleUntil(() -> page.getHasFreeQuota() && "en-anna".equals(page.getCreateRequest().getVoice()));

        ((EditText) page.requireView().findViewById(R.id.edContent)).setText("A wave rises over the sea");
        // llMerge sends the create request with the typed script.
        page.requireView().findViewById(R.id.llMerge).performClick();
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(TextVideoCreateHistoryActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("A wave rises over the sea", server.state.get("created"));
        // No prohibited words come back, so no "tips" dialog is shown.
        assertNull(page.getChildFragmentManager().findFragmentByTag("tips"));
    }

    /** A task being made (state 2) is done at its second look, with its merged video stored. */
    private void look(Map<String, Object> t) {
        // Tasks in any state other than 2 are left alone.
        if ((int) t.get("state") != 2) return;
        // merge starts listed at 1 when absent and adds 1 otherwise, returning the new count: the
        // first look gives 1, the second 2, which finishes the task.
        int listed = (int) t.merge("listed", 1, (a, b) -> (int) a + (int) b);
        if (listed >= 2) {
            t.put("state", 1);
            // The uniqid and video address are made from the task id, e.g. tv-2 gets "video-tv-2"
            // and ".../video-tv-2.mp4".
            t.put("uniqid", "video-" + t.get("task_id"));
            t.put("vod_url", server.url() + "/video-" + t.get("task_id") + ".mp4");
        }
    }

    @Test
    public void aRowDeleteSendsTheTypeItsCloudFileTickSelects() {
        // Both tasks are made and have a cloud file; a delete's type says whether that file goes too (1)
        // or stays (2). No task is being made, so no progress poll reloads the list between the deletes.
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> tasks = (List<Map<String, Object>>) server.state.get("Bearer token-1");
        // Every task is made done with its own cloud file, u-tv-1 and u-tv-2.
        for (Map<String, Object> t : tasks) {
            t.put("uniqid", "u-" + t.get("task_id"));
            t.put("state", 1);
            t.put("progress", 100);
        }
        server.on("DELETE", API + "/{taskId}", request -> {
            // The task leaves the caller's list and the delete's type parameter is kept for the
            // assertions.
            own(request).remove(find(request, request.param("taskId")));
            server.state.put("deleted." + request.param("taskId"), request.param("type"));
            return true;
        });
        screen = Robolectric.buildActivity(NewMainActivity.class).setup();
        NewMainActivity main = screen.get();
        ((ViewPager2) main.findViewById(R.id.vp_page)).setCurrentItem(2, false);
        idleUntil(() -> find(main, HistoryFragment2.class) != null && find(main, HistoryFragment2.class).isResumed());
        HistoryFragment2 history = (HistoryFragment2) find(main, HistoryFragment2.class);
        history.getView().findViewById(R.id.tv_video_selector).performClick();
        TextVideoHistoryFragment page = history.getTextVideoFragment();
        RecyclerView rows = page.getView().findViewById(R.id.re_video_functions);
        idleUntil(() -> page.isResumed() && page.getDataList().size() == 2 && rows.findViewHolderForAdapterPosition(0) != null);
        // The page reloads its list a second after it shows (UiTaskRunnable 2); that answer lands before the deletes.
        Idle.seconds(2);
        // isLoadingFirstPage is false once that reload has answered.
        idleUntil(() -> !page.getViewModel().isLoadingFirstPage);

        // Without the tick the task goes and its cloud file stays.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_del).performClick();
        View dialog = DeleteDialog.of(page);
        // The tick is cleared if it starts selected, so this delete keeps the cloud file.
        if (dialog.findViewById(R.id.tvChoose).isSelected()) dialog.findViewById(R.id.llTips).performClick();
        dialog.findViewById(R.id.tvConfirmCommunal).performClick();
        idleUntil(() -> page.getDataList().size() == 1);
        // Unticked, the first delete sent type 2.
        assertEquals("2", server.state.get("deleted.tv-1"));
        // The other task is left as the only row.
        assertEquals("tv-2", page.getDataList().get(0).getTask_id());

        // Ticked, the cloud file goes with it.
        Idle.seconds(1);
        idleUntil(() -> rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_del).performClick();
        dialog = DeleteDialog.of(page);
        // A tap on llTips ticks the box, so this delete also removes the cloud file.
        dialog.findViewById(R.id.llTips).performClick();
        dialog.findViewById(R.id.tvConfirmCommunal).performClick();
        idleUntil(() -> page.getDataList().isEmpty());
        // Ticked, the second delete sent type 1.
        assertEquals("1", server.state.get("deleted.tv-2"));
    }

    @Test
    public void aFailedDownloadStillShowsAsFailedAfterARefreshReloadsTheList() {
        // The first task is made, with its video; its download address names a file the storage host lacks.
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> tasks = (List<Map<String, Object>>) server.state.get("Bearer token-1");
        // Only the first task gets a stored video, with a video address on this server.
        tasks.get(0).put("uniqid", "u-tv-1");
        tasks.get(0).put("vod_url", server.url() + "/video-tv-1.mp4");
        // The download route hands out an address under /gone/ on this server.
        server.on("GET", API + "/{uniqid}/download", request -> Map.of("url", server.url() + "/gone/" + request.param("uniqid") + ".mp4"));
        // The user's own paid membership (downloading is for members).
        VipInfo member = new VipInfo();
        member.setStatus(1);
        VipManager.getVipInfoLiveData().setValue(member);
        screen = Robolectric.buildActivity(NewMainActivity.class).setup();
        NewMainActivity main = screen.get();
        ((ViewPager2) main.findViewById(R.id.vp_page)).setCurrentItem(2, false);
        idleUntil(() -> find(main, HistoryFragment2.class) != null && find(main, HistoryFragment2.class).isResumed());
        HistoryFragment2 history = (HistoryFragment2) find(main, HistoryFragment2.class);
        history.getView().findViewById(R.id.tv_video_selector).performClick();
        TextVideoHistoryFragment page = history.getTextVideoFragment();
        RecyclerView rows = page.getView().findViewById(R.id.re_video_functions);
        idleUntil(() -> page.isResumed() && page.getDataList().size() == 2 && rows.findViewHolderForAdapterPosition(0) != null);
        Idle.seconds(2);
        idleUntil(() -> !page.getViewModel().isLoadingFirstPage);
        // Null until the service is built, so the finally only destroys a service that exists.
        ServiceController<RecDownloadTaskService> service = null;
        try {
            rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_down).performClick();
            // The system starts the download service that the app asked for.
            Intent start = shadowOf(app).getNextStartedService();
            // Other started services are skipped until the download service's intent turns up.
            while (start != null && !start.getComponent().getClassName().equals(RecDownloadTaskService.class.getName())) {
                start = shadowOf(app).getNextStartedService();
            }
            // The download runs as the system would start it; its fetch fails.
            service = Robolectric.buildService(RecDownloadTaskService.class, start).create().startCommand(0, 1);
            // Download status -1 marks the row's failed download.
            idleUntil(() -> page.getDataList().get(0).getDownloadStatus() == -1);

            // A pull reloads the list (the page's refresh listener); the row still shows its failed download.
            int listed = Collections.frequency(server.requests, "GET " + API + "/list");
            // The refresh goes through the page's own refresh listener, as a pull would.
            new TextVideoHistoryClickListener(page, 3).onRefresh();
            idleUntil(() -> Collections.frequency(server.requests, "GET " + API + "/list") > listed);
            idleUntil(() -> !page.getViewModel().isLoadingFirstPage);
            assertEquals("u-tv-1", page.getDataList().get(0).getUniqid());
            // The reloaded row still has its failed status.
            assertEquals(-1, page.getDataList().get(0).getDownloadStatus());
        } finally {
            // The task is dropped from the download manager, and the service and cache cleared,
            // even when an assertion fails.
            RecDownloadManager.INSTANCE.removeSpaceTask("u-tv-1");
            if (service != null) service.destroy();
            VipManager.clearUserRecCloudCache();
        }
    }

    @Test
    public void aSceneDeleteTheServerRefusesKeepsTheScene() throws Exception {
        // A scene's delete goes to the server, which refuses once the case says so (state "refuse").
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> tasks = (List<Map<String, Object>>) server.state.get("Bearer token-1");
        // Three sentences give three scenes.
        tasks.get(0).put("script", "A wave rises. The sun sets. Night falls");
        server.on("POST", API + "/scenes/{taskId}", request -> {
            // Once "refuse" is set, every scene delete gets error code 10001.
            if (server.state.containsKey("refuse")) throw new ReplacementServer.Failure(10001, "scene not deleted");
            return true;
        });
        Intent open = new Intent(app, TextLongVideoScenesActivity.class).putExtra("task_id", "tv-1");
        TextLongVideoScenesActivity scenes = Robolectric.buildActivity(TextLongVideoScenesActivity.class, open).setup().get();
        idleUntil(() -> scenes.getSceneItems().size() == 3);

        // The first delete is accepted and removes the first scene.
        deleteScene(scenes, 0);
        idleUntil(() -> scenes.getSceneItems().size() == 2);
        server.state.put("refuse", true);
        deleteScene(scenes, 0);
        // The refused delete leaves the scenes view model in its error state.
        idleUntil(() -> scenes.getScenesViewModel().getScenesState().getValue() instanceof com.zhy.http.okhttp.model.State.Error);
        // Only the delete the server answered took a scene away.
        assertEquals(2, scenes.getSceneItems().size());
        // "A wave rises" went with the accepted delete; "The sun sets" now leads.
        assertEquals("The sun sets", scenes.getSceneItems().get(0).getSubject());
    }

    /** Taps a scene row's delete and confirms it in the dialog the screen shows. */
    private static void deleteScene(TextLongVideoScenesActivity scenes, int position) {
        RecyclerView rows = scenes.getBinding().reScene;
        // The screen's weighted list gets no height of its own here, so it is laid out at 1000 px.
        rows.measure(View.MeasureSpec.makeMeasureSpec(rows.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        // With that measurement the rows get laid out and the asked position has a view holder.
        rows.layout(0, 0, rows.getWidth(), 1000);
        rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_del).performClick();
        // The confirm dialog, tagged "del", must exist and have its view before its button can be
        // tapped.
        idleUntil(() -> {
            Fragment dialog = scenes.getSupportFragmentManager().findFragmentByTag("del");
            return dialog != null && dialog.getView() != null;
        });
        scenes.getSupportFragmentManager().findFragmentByTag("del").requireView().findViewById(R.id.tvConfirm).performClick();
    }

    private static Fragment find(NewMainActivity main, Class<?> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Returns the first attached fragment of the given type, or null when none is attached
            // yet.
            if (type.isInstance(f)) return f;
        }
        return null;
    }

    /**
     * The tags of the fragments that the screen shows from now on: the merge dialog closes itself
     * at its first answer when the list's polling has already seen the video done, possibly within
     * the same idle that showed it.
     */
    private static List<String> shownTags(FragmentActivity screen) {
        List<String> tags = new ArrayList<>();
        // Registered without recursion, so only fragments in the screen's own manager are
        // recorded; the list fills as fragments attach after this call.
        screen.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
                tags.add(f.getTag());
            }
        }, false);
        return tags;
    }

    private List<Map<String, Object>> own(ReplacementServer.Request request) throws ReplacementServer.Failure {
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> mine = (List<Map<String, Object>>) server.state.get(String.valueOf(request.headers.get("authorization")));
        if (mine == null) throw new ReplacementServer.Failure(401, "not logged in");
        return mine;
    }

    private Map<String, Object> find(ReplacementServer.Request request, String taskId) throws ReplacementServer.Failure {
        // Searches only the caller's own tasks; a task id not in them gets a 404.
        for (Map<String, Object> t : own(request)) if (t.get("task_id").equals(taskId)) return t;
        throw new ReplacementServer.Failure(404, "no such task");
    }

    /** A long text-to-video task (type 1) whose scenes are made and whose video is not merged yet. */
    private static Map<String, Object> task(String taskId, String title, int state) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("task_id", taskId);
        t.put("title", title);
        // Titles starting with "Ocean" get a two-sentence sea script; every other title gets a
        // two-sentence street script.
        t.put("script", title.startsWith("Ocean") ? "A wave rises. The sun sets" : "Streets wake. Lights go on");
        t.put("state", state);
        // A done task (state 1) shows progress 100; any other state shows 40.
        t.put("progress", state == 1 ? 100 : 40);
        t.put("cover_url", "");
        t.put("uniqid", "");
        t.put("open_url", "");
        t.put("vod_url", "");
        t.put("created_at", 1700000000L);
        // Type 1 with progress type 1 is the long video the history page asks for.
        t.put("task_type", 1);
        t.put("progress_type", 1);
        return t;
    }

    /** Runs the main looper (and lets the app's HTTP threads answer) until the condition holds. */
    private static void idleUntil(BooleanSupplier condition) {
        Idle.until(condition, 20000);
    }
}
