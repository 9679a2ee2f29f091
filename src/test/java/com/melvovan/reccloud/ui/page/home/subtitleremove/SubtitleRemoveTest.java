/*
 * Checks the subtitle-removal tool end to end under Robolectric against a replacement server. A
 * device video goes through the import picker, the upload service and the removal page into a task
 * whose body the server keeps. The stubbed task routes share server.state: a POST stores the body
 * and a poll counter, and each GET advances the counter, so a task is done on its second poll. Two
 * more cases seed tasks and drive the projects tab's removal history through open, retry and
 * delete. The upload service is started by hand because Robolectric only records start requests,
 * and teardown closes the main screen so late poll answers cannot reach the next case.
 */
package com.melvovan.reccloud.ui.page.home.subtitleremove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.media3.common.VideoSize;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvovan.reccloud.R;
import com.melvovan.reccloud.bean.FileBean;
import com.melvovan.reccloud.recorder.service.STFileUploadTaskService;
import com.melvovan.reccloud.ui.page.NewMainActivity;
import com.melvovan.reccloud.ui.page.space.FilePlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.dialogs.MediaImportDialog;
import app.history.HistoryFragment2;
import app.history.SubtitleRemoveHistoryFragment;
import app.ui.home.CreateFragment;
import stubserver.ReplacementServer;
import testsupport.DeleteDialog;
import testsupport.DeviceMedia;
import testsupport.Idle;
import testsupport.StoredUser;

/**
 * From the create tab's subtitle-removal tool, a video picked from the device's library goes
 * up to storage, a removal task for the marked area is created from it and polled until the
 * server has made the cleaned video.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class SubtitleRemoveTest {

    /**
     * Path prefix shared by the stubbed app routes.
     */
    private static final String API = "/app/reccloud/v2";
    private final Application app = RuntimeEnvironment.getApplication();
    private ReplacementServer server;
    /**
     * Kept so teardown can pause, stop and destroy the main screen that the case opened.
     */
    private ActivityController<NewMainActivity> screen;

    @Before
    public void start() throws Exception {
        server = StoredUser.signIn();
        // Both the newer media permissions and the older storage ones are granted, so the picker
        // can list the video whatever its permission check asks for.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.POST_NOTIFICATIONS);
        // Puts one video, vlog.mp4, in the device's media library; the picker later expects
        // exactly one row.
        DeviceMedia.holdVideo(app, "vlog.mp4");
        // The storage routes record each upload in server.state, e.g. under "uploads/vlog.mp4",
        // which the first case waits for.
        DeviceMedia.serveStorage(server);
        server.on("GET", API + "/users/{id}", request -> StoredUser.account(request,
                Map.of("storage", Map.of("limit", 10, "used", 2), "traffic", Map.of("limit", 10, "used", 0),
                        "quantity", Map.of("limit", 5, "used", 1), "download_amount", Map.of("limit", 5, "used", 0),
                        "subtitle_audio_duration", Map.of("limit", 3600, "used", 0)),
                Map.of("permanent", 100, "bonus", 0)));
        // Three free uses left, so creating a task is not blocked by the equity check.
        server.on("GET", API + "/ai/video/subtitle-remover/equity", request -> Map.of("limit", 3, "used", 0,
                "base_price", 4, "plus_price", 20, "price_duration", 30, "limit_duration", 3600));
        // A task per request, done on its second poll; its output is named after the task.
        server.on("POST", API + "/ai/video/subtitle-remover", request -> {
            JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
            // The id is "r" followed by the number of logged requests, e.g. "r9" when nine
            // requests are in the log.
            String taskId = "r" + server.requests.size();
            // "task" always holds the latest id, which the first case reads to find the stored
            // body.
            server.state.put("task", taskId);
            // The stored body lets the poll route echo its uniqid and lets the case inspect the
            // removal area.
            server.state.put(taskId, body);
            server.state.put(taskId + ".polls", 0);
            return Map.of("task_id", taskId);
        });
        server.on("GET", API + "/ai/video/subtitle-remover/{taskId}", request -> {
            String taskId = request.param("taskId");
            JsonObject task = (JsonObject) server.state.get(taskId);
            // An unknown id gets a 404 rather than a made-up task.
            if (task == null) throw new ReplacementServer.Failure(404, "no such task");
            // The counter goes to 1 on the first poll (state 0, progress 50, empty outputs) and to
            // 2 on the second (state 1, progress 100, output "clean-<id>" with its URL); later
            // polls stay done.
            int polls = (int) server.state.get(taskId + ".polls") + 1;
            server.state.put(taskId + ".polls", polls);
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("task_id", taskId);
            detail.put("state", polls >= 2 ? 1 : 0);
            detail.put("progress", polls >= 2 ? 100 : 50);
            detail.put("uniqid", task.get("uniqid").getAsString());
            detail.put("output_uniqid", polls >= 2 ? "clean-" + taskId : "");
            detail.put("output_url", polls >= 2 ? server.url() + "/clean/" + taskId + ".mp4" : "");
            return detail;
        });
        // Basic info echoes the path's uniqid as both id and title, with a fixed duration.
        server.on("GET", API + "/videos/{uniqid}/basic", request -> {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("category", Map.of("id", 1, "title", "video"));
            info.put("uniq_id", request.param("uniqid"));
            info.put("title", request.param("uniqid"));
            info.put("permission", 0);
            info.put("duration", 90000);
            info.put("cover", "");
            return info;
        });
    }

    @After
    public void stop() throws Exception {
        // The screen goes, so a late answer to its pages' polling cannot reach the next case.
        if (screen != null) screen.pause().stop().destroy();
        StoredUser.signOut(server);
    }

    @Test
    public void aMarkedSubtitleIsRemovedFromAnUploadedVideo() {
        screen = Robolectric.buildActivity(NewMainActivity.class).setup();
        NewMainActivity main = screen.get();
        RecyclerView tools = main.findViewById(R.id.rv_tools);
        // The tools list binds asynchronously; the click needs at least five children, because the
        // fifth one (index 4) is the tool this flow uses.
        idleUntil(() -> tools.getChildCount() >= 5);
        idle();
        tools.getChildAt(4).performClick();
        // The latest dialog is the tool's import choice; local import opens the media picker.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_import_local).performClick();
        idle();
        // The loop keeps the last CreateFragment it finds among the screen's fragments.
        CreateFragment create = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CreateFragment) create = (CreateFragment) f;
        }
        // The picker is a child of the create fragment, under the tag "subtitleRemoveRec".
        MediaImportDialog picker = (MediaImportDialog) create.getChildFragmentManager().findFragmentByTag("subtitleRemoveRec");
        RecyclerView videos = picker.requireView().findViewById(R.id.re_videos);
        idleUntil(() -> videos.getChildCount() == 1);
        // A row must be chosen before import, or the import button has nothing to hand on.
        videos.getChildAt(0).findViewById(R.id.ll_choose).performClick();
        picker.requireView().findViewById(R.id.tv_import).performClick();
        // peekNextStartedActivity leaves the intent queued, so the next line can still pop it.
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(SubtitleRemoveActivity.class.getName(), open.getComponent().getClassName());
        SubtitleRemoveActivity screen = Robolectric.buildActivity(SubtitleRemoveActivity.class, open).setup().get();
        // The removal page must have asked for the upload service; the assertion fails if it never
        // did.
        assertTrue(runUploadService());
        idleUntil(() -> server.state.containsKey("uploads/vlog.mp4"));
        // The player reports the video's size (no decoder runs here); the user marks a subtitle area.
        screen.getPlayerListener().onVideoSizeChanged(new VideoSize(1280, 720));
        // Marks a subtitle area on the 1280 by 720 frame just reported.
        screen.findViewById(R.id.flRemoveText).performClick();
        idle();
        screen.findViewById(R.id.tv_merge).performClick();
        idle();
        // Runs any upload service the merge asked for; the result is ignored because it may not
        // have asked again.
        runUploadService();
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);

        // Two lookups: "task" gives the latest id, and that id gives the POSTed body.
        JsonObject task = (JsonObject) server.state.get(server.state.get("task"));
        // The uploaded file's uniqid as the storage routes name it, which the page must pass on as
        // the task's source.
        assertEquals("u-vlog.mp4", task.get("uniqid").getAsString());
        JsonObject area = task.getAsJsonArray("remove_items").get(0).getAsJsonObject();
        assertEquals(0, area.get("remove_type").getAsInt());
        // The marked width must lie within the 1280-pixel frame, which shows the area was scaled
        // to the video's size.
        assertTrue(area.get("width").getAsInt() > 0 && area.get("width").getAsInt() <= 1280);
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(FilePlayerActivity.class.getName(), result.getComponent().getClassName());
        // The player gets the output named after the task, which the poll route returns only from
        // the second poll on.
        assertEquals("clean-" + server.state.get("task"), ((FileBean) result.getSerializableExtra("fileBean")).getUniqid());
    }

    @Test
    public void aHistoryRowOpensItsResultAndAFailedRowsRetryResubmitsIt() {
        // Two earlier tasks of the user: one the server has made, one that failed.
        for (String taskId : List.of("r-done", "r-fail")) {
            JsonObject task = new JsonObject();
            task.addProperty("uniqid", "u-" + taskId + ".mp4");
            server.state.put(taskId, task);
            server.state.put(taskId + ".polls", taskId.equals("r-done") ? 2 : 0);
        }
        server.state.put("r-fail.failed", true);
        // Each row's state is recomputed on every call: -1 while the failed flag is present, 1
        // once polls reach 2, otherwise 0; e.g. "r-fail" goes from -1 to 0 after a retry.
        server.on("GET", API + "/ai/video/subtitle-remover", request -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (String taskId : List.of("r-done", "r-fail")) {
                boolean done = (int) server.state.get(taskId + ".polls") >= 2;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("task_id", taskId);
                item.put("title", "Clip " + taskId);
                item.put("state", server.state.containsKey(taskId + ".failed") ? -1 : done ? 1 : 0);
                item.put("progress", done ? 100 : 0);
                item.put("duration", 90);
                item.put("created_at", 1700000000L);
                item.put("cover_url", "");
                items.add(item);
            }
            return Map.of("total_count", items.size(), "total_page", 1, "items", items);
        });
        // A failed task is made again from the start under its id.
        server.on("POST", API + "/ai/video/subtitle-remover/retry", request -> {
            String taskId = JsonParser.parseString(request.body).getAsJsonObject().get("task_id").getAsString();
            // Removing the flag both clears the failure and checks it existed, so a second retry
            // of the same id gets a 400.
            if (server.state.remove(taskId + ".failed") == null) throw new ReplacementServer.Failure(400, "not a failed task");
            // The poll counter restarts, so the shared poll route reports the task as in progress
            // again.
            server.state.put(taskId + ".polls", 0);
            return Map.of("task_id", taskId);
        });
        SubtitleRemoveHistoryFragment page = removalHistory();
        RecyclerView rows = page.requireView().findViewById(R.id.re_video_functions);
        // Waits until both tasks are loaded and the second row is bound, because both rows are
        // clicked below.
        idleUntil(() -> page.taskItems.size() == 2 && rows.findViewHolderForAdapterPosition(1) != null);

        // Opening "r-done" polls it once more (count 3, still at least 2), so the player gets
        // "clean-r-done".
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_play).performClick();
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(FilePlayerActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("clean-r-done", ((FileBean) result.getSerializableExtra("fileBean")).getUniqid());

        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.llTaskFail).performClick();
        // After a successful retry the page must show the row as in progress, state 0.
        idleUntil(() -> page.taskItems.get(1).getState() == 0);
        assertTrue(server.requests.contains("POST " + API + "/ai/video/subtitle-remover/retry"));
        assertFalse(server.state.containsKey("r-fail.failed"));
    }

    @Test
    public void aServerRowsDeleteAsksAndRemovesIt() {
        // A mutable list that the list route reads on every call, so a deletion shows up on the
        // next load.
        List<String> tasks = new ArrayList<>(List.of("r-1", "r-2"));
        server.on("GET", API + "/ai/video/subtitle-remover", request -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (String taskId : tasks) {
                items.add(Map.of("task_id", taskId, "title", "Clip " + taskId, "state", 1, "progress", 100,
                        "duration", 90, "created_at", 1700000000L, "cover_url", ""));
            }
            return Map.of("total_count", items.size(), "total_page", 1, "items", items);
        });
        server.on("DELETE", API + "/ai/video/subtitle-remover", request -> {
            // Every id in the body's "task_ids" array is removed; ids not in the list are ignored.
            for (JsonElement id : JsonParser.parseString(request.body).getAsJsonObject().getAsJsonArray("task_ids")) {
                tasks.remove(id.getAsString());
            }
            return Map.of("task_ids", List.of());
        });
        SubtitleRemoveHistoryFragment page = removalHistory();
        RecyclerView rows = page.requireView().findViewById(R.id.re_video_functions);
        idleUntil(() -> page.taskItems.size() == 2 && rows.findViewHolderForAdapterPosition(0) != null);

        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_del).performClick();
        // The delete icon only asks; the removal happens after the dialog's confirm.
        DeleteDialog.of(page).findViewById(R.id.tvConfirmCommunal).performClick();
        idleUntil(() -> page.taskItems.size() == 1);
        // Only the first row was removed on the server, and the page reloaded to match it.
        assertEquals(List.of("r-2"), tasks);
        assertEquals("r-2", page.taskItems.get(0).getTaskId());
    }

    /** The projects tab's subtitle-removal history page. */
    private SubtitleRemoveHistoryFragment removalHistory() {
        // The screen is stored in the field so teardown can close it.
        screen = Robolectric.buildActivity(NewMainActivity.class).setup();
        NewMainActivity main = screen.get();
        ((ViewPager2) main.findViewById(R.id.vp_page)).setCurrentItem(2, false);
        idleUntil(() -> history(main) != null && history(main).isResumed());
        // The selector switches the history to the subtitle-removal list, which getVtFragment then
        // returns.
        history(main).requireView().findViewById(R.id.tv_vt_selector).performClick();
        SubtitleRemoveHistoryFragment page = history(main).getVtFragment();
        return page;
    }

    /**
     * Returns the first history fragment found, or null while the tab has not attached it.
     */
    private static HistoryFragment2 history(NewMainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HistoryFragment2) return (HistoryFragment2) f;
        }
        return null;
    }

    /** The system starts the upload service when the app has asked for it (it stops once idle). */
    private boolean runUploadService() {
        boolean asked = false;
        // Each getNextStartedService pops an intent, so the loop drains every pending start; only
        // upload-service intents are run, and the others are dropped.
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            if (i.getComponent().getClassName().equals(STFileUploadTaskService.class.getName())) {
                Robolectric.buildService(STFileUploadTaskService.class, i).create().startCommand(0, 1);
                asked = true;
            }
        }
        return asked;
    }

    private static void idle() {
        // Advances the main looper's clock by a whole second, which runs delayed posts as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Runs the main looper (and lets the app's HTTP threads answer) until the condition holds. */
    private static void idleUntil(BooleanSupplier condition) {
        // The shared wait with a 15-second limit.
        Idle.until(condition, 15000);
    }
}
