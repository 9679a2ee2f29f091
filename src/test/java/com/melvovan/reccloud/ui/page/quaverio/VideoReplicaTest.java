/*
 * Drives the video replica screen against ReplacementServer handlers that imitate the storage and
 * replica APIs. An upload authorization points uploads at the server itself, and each PUT keeps
 * its bytes in server.state under a u-<name> uniqid. Creating a task checks that every referenced
 * uniqid was uploaded before storing the request body as the task. Polling a task returns progress
 * 50 first and a finished video from the second poll on, whose made-<uniqid> entry lets the
 * basic-info lookup succeed. pickVideoAndImage supplies both inputs through the picker dialogs'
 * callbacks, and waitFor alternates looper time with real sleep so background network work can
 * finish.
 */
package com.melvovan.reccloud.ui.page.quaverio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvovan.reccloud.R;
import com.melvovan.reccloud.bean.FileBean;
import com.melvovan.reccloud.bean.LocalFileBean;
import com.melvovan.reccloud.ui.page.NewMainActivity;
import com.melvovan.reccloud.ui.page.space.FilePlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import app.ui.home.CreateFragment;
import stubserver.ReplacementServer;
import testsupport.StoredUser;

/**
 * The Create tab's video replica card opens QuaveRioActivity; a picked source video and
 * reference image go up to the storage host, the replica task is created on the server
 * (trending-replicates), shown in progress while the server makes it, and the made video opens in
 * the player.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoReplicaTest {

    private static final String API = "/app/reccloud/v2";
    private static final String REPLICAS = API + "/ai/agent/trending-replicates";
    private final Application app = RuntimeEnvironment.getApplication();
    private ReplacementServer server;

    @Before
    public void start() throws Exception {
        server = StoredUser.signIn();
        server.on("POST", API + "/authorizations/oss", req -> {
            Map<String, String> objects = new LinkedHashMap<>();
            // Each name in the request's filenames array becomes its object key under uploads/,
            // which fixes the path the PUT handler below answers.
            for (JsonElement name : JsonParser.parseString(req.body).getAsJsonObject().getAsJsonArray("filenames")) {
                objects.put(name.getAsString(), "uploads/" + name.getAsString());
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("bucket", "rec-files");
            // The endpoint is the stub server's own address, so uploads reach the PUT handler
            // below rather than a real storage host.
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
            // dance.mp4 becomes u-dance.mp4; the raw bytes stored under that key are what
            // uploaded() later finds.
            String uniqid = "u-" + req.param("name");
            server.state.put(uniqid, req.bytes);
            return Map.of("object", "uploads/" + req.param("name"), "uniqid", uniqid);
        });
        // A replica of an uploaded video after uploaded images; it is made on the second poll.
        server.on("POST", REPLICAS, req -> {
            JsonObject body = JsonParser.parseString(req.body).getAsJsonObject();
            // The source video and every reference image must have been uploaded first, or the
            // create fails with 404.
            uploaded(body.get("uniqid").getAsString());
            for (JsonElement image : body.getAsJsonArray("images")) {
                uploaded(image.getAsJsonObject().get("resource_id").getAsString());
            }
            // The id comes from the number of requests so far, so two tasks in one test get
            // different ids.
            String taskId = "rep-" + server.requests.size();
            server.state.put(taskId, body);
            // Starts the poll counter at 0; the GET handler below raises it on each poll.
            server.state.put(taskId + ".polls", 0);
            return Map.of("task_id", taskId);
        });
        server.on("GET", REPLICAS + "/{taskId}", req -> {
            JsonObject task = (JsonObject) server.state.get(req.param("taskId"));
            if (task == null) throw new ReplacementServer.Failure(404, "no such task");
            // The counter becomes 1 on the first poll and 2 on the second, when the task reports
            // done.
            int polls = (int) server.state.get(req.param("taskId") + ".polls") + 1;
            server.state.put(req.param("taskId") + ".polls", polls);
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("task_id", req.param("taskId"));
            // First poll: state 0 at progress 50; second and later polls: state 1 at progress 100
            // with the made video.
            detail.put("state", polls >= 2 ? 1 : 0);
            detail.put("progress", polls >= 2 ? 100 : 50);
            if (polls >= 2) {
                String made = "made-" + task.get("uniqid").getAsString();
                // Storing made-<uniqid> lets the basic-info handler accept the finished video; for
                // dance.mp4 it is made-u-dance.mp4, titled Replica of u-dance.mp4.
                server.state.put(made, task.get("prompt").getAsString());
                detail.put("uniqid", made);
                detail.put("title", "Replica of " + task.get("uniqid").getAsString());
                detail.put("video_url", server.url() + "/media/" + made + ".mp4");
            }
            return detail;
        });
        server.on("GET", API + "/videos/{uniqid}/basic", req -> {
            // Only ids held in state pass, that is uploaded files and finished replicas; any other
            // id gets 404.
            uploaded(req.param("uniqid"));
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("uniq_id", req.param("uniqid"));
            info.put("title", "");
            info.put("size", 2048);
            info.put("status", 1);
            info.put("duration", 12);
            info.put("cover", "");
            return info;
        });
        // Video and image read permissions are granted before any test runs.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES);
    }

    private Object uploaded(String uniqid) throws ReplacementServer.Failure {
        // Returns whatever is stored under the id, the bytes of an upload or the prompt of a
        // finished video, and throws 404 for anything else.
        Object file = server.state.get(uniqid);
        if (file == null) throw new ReplacementServer.Failure(404, "no such file " + uniqid);
        return file;
    }

    @After
    public void stop() throws Exception {
        try {
            // Drains pending main-looper work before sign-out; the finally still signs out if that
            // work throws.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            StoredUser.signOut(server);
        }
    }

    @Test
    public void aPickedVideoAndImageBecomeAReplicaTaskWhoseMadeVideoOpens() throws Exception {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // Three seconds let the main screen settle; the activities it started are then cleared, so
        // the next one read is the card's.
        idle(3);
        shadowOf(app).clearNextStartedActivities();
        // The replica card is looked for only in the CreateFragment; other fragments are skipped.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CreateFragment) f.requireView().findViewById(R.id.card_quave_rio).performClick();
        }
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(QuaveRioActivity.class.getName(), open.getComponent().getClassName());
        // Built from the very intent the card started, so any extras it carries are kept.
        QuaveRioActivity screen = Robolectric.buildActivity(QuaveRioActivity.class, open).setup().get();
        idle(1);

        pickVideoAndImage(screen);
        assertEquals(1, screen.getReferenceImageList().size());

        screen.getBinding().etPrompt.setText("a cat dancing");
        screen.getBinding().btnGenerate.performClick();

        // In progress: the task the server took (the uploaded video and image, the typed prompt) shows as generating.
        waitFor(() -> screen.loadingDialog != null && screen.loadingDialog.getView() != null
                && screen.getString(R.string.key_video_replica_generating_video).equals(text(screen, 2)));
        // The task is the last JsonObject in state; uploads are byte arrays, poll counters
        // integers and finished entries strings, so only task bodies match.
        JsonObject task = null;
        for (Object value : server.state.values()) {
            if (value instanceof JsonObject) task = (JsonObject) value;
        }
        assertEquals("u-dance.mp4", task.get("uniqid").getAsString());
        assertEquals("u-look.png", task.getAsJsonArray("images").get(0).getAsJsonObject().get("resource_id").getAsString());
        // The prompt only has to start with the typed text, so anything the screen appends after
        // it is allowed.
        assertEquals(true, task.get("prompt").getAsString().startsWith("a cat dancing"));
        // Done: the dialog closes and the made video's details are fetched for the player.
        waitFor(() -> screen.loadingDialog == null && server.requests.contains("GET " + API + "/videos/made-u-dance.mp4/basic"));
        // waitFor returns the first non-null intent, here the player started once the video
        // details have arrived.
        Intent play = waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(FilePlayerActivity.class.getName(), play.getComponent().getClassName());
        // The player receives the finished video as a serialized FileBean under the fileBean
        // extra.
        FileBean made = (FileBean) play.getSerializableExtra("fileBean");
        assertEquals("made-u-dance.mp4", made.getUniqid());
        assertEquals("Replica of u-dance.mp4", made.getTitle());
    }

    /** The storage host answers resource_id as null next to the uniqid: the uploads still make the replica task. */
    @Test
    public void aNullResourceIdFromTheStorageHostStillCreatesTheReplicaTask() throws Exception {
        // Replaces the upload handler with a raw 200 answer in the server's status, message and
        // data envelope, where data carries resource_id as null beside the uniqid.
        server.onInstead("PUT", "/rec-files/uploads/{name}", req -> {
            String uniqid = "u-" + req.param("name");
            server.state.put(uniqid, req.bytes);
            String data = "{\"object\":\"uploads/" + req.param("name") + "\",\"uniqid\":\"" + uniqid + "\",\"resource_id\":null}";
            return new ReplacementServer.Raw(200, Map.of("Content-Type", "application/json"),
                    ("{\"status\":200,\"message\":\"success\",\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8));
        });
        QuaveRioActivity screen = Robolectric.buildActivity(QuaveRioActivity.class).setup().get();
        idle(1);
        pickVideoAndImage(screen);
        screen.getBinding().btnGenerate.performClick();

        // Waits for the first task body stored in state, which appears only once the create
        // handler has accepted both uploads.
        JsonObject task = waitFor(() -> (JsonObject) server.state.values().stream()
                .filter(v -> v instanceof JsonObject).findFirst().orElse(null));
        assertEquals("u-dance.mp4", task.get("uniqid").getAsString());
        assertEquals("u-look.png", task.getAsJsonArray("images").get(0).getAsJsonObject().get("resource_id").getAsString());
    }

    /** A ratio and resolution picked in the generate settings go with the replica task. */
    @Test
    public void theRatioPickedInTheSettingsGoesWithTheReplicaTask() throws Exception {
        QuaveRioActivity screen = Robolectric.buildActivity(QuaveRioActivity.class).setup().get();
        idle(1);
        pickVideoAndImage(screen);
        screen.getBinding().layoutGenerateSetting.performClick();
        // Runs the pending transaction so the settings dialog can be found by its tag at once.
        screen.getSupportFragmentManager().executePendingTransactions();
        app.welvimex.GenerateSettingDialog settings = (app.welvimex.GenerateSettingDialog)
                screen.getSupportFragmentManager().findFragmentByTag("QuaveRioGenerateSettingDialog");
        settings.getBinding().tvRatio916.performClick();
        settings.getBinding().tvResolution720.performClick();
        settings.dismiss();
        // The summary is read only after the dismissal's transaction has run.
        screen.getSupportFragmentManager().executePendingTransactions();
        assertEquals("9:16 · 720p", screen.getBinding().tvGenerateSettingSummary.getText().toString());
        screen.getBinding().btnGenerate.performClick();

        JsonObject task = waitFor(() -> (JsonObject) server.state.values().stream()
                .filter(v -> v instanceof JsonObject).findFirst().orElse(null));
        // The create body carries the picks as aspect_ratio and resolution.
        assertEquals("9:16", task.get("aspect_ratio").getAsString());
        assertEquals("720p", task.get("resolution").getAsString());
    }

    /** A replica task whose queries keep failing ends its generating dialog with the query failure. */
    @Test
    public void aTaskWhoseQueriesKeepFailingEndsWithTheQueryFailure() throws Exception {
        // Every poll fails with 500, so the task never reports done.
        server.onInstead("GET", REPLICAS + "/{taskId}", req -> {
            throw new ReplacementServer.Failure(500, "busy");
        });
        QuaveRioActivity screen = Robolectric.buildActivity(QuaveRioActivity.class).setup().get();
        idle(1);
        pickVideoAndImage(screen);
        screen.getBinding().btnGenerate.performClick();

        // The dialog closing together with this string in the latest toast marks the end of the
        // failed polling.
        String failed = screen.getString(R.string.key_video_replica_query_failed);
        // The toast (utilcode's) carries its text in its own view.
        waitFor(() -> screen.loadingDialog == null && ShadowToast.getLatestToast() != null
                && failed.equals(((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString()));
    }

    /** The source video dance.mp4 from its picker (5 s to 3 min), whose upload starts at once, and the reference image look.png from its. */
    private void pickVideoAndImage(QuaveRioActivity screen) throws Exception {
        // The bean below gets a 12 000 ms duration set by hand rather than read from this file,
        // whose bytes are only letters.
        File video = file("dance.mp4");
        screen.getBinding().layoutSourceVideo.performClick();
        // waitFor keeps polling until the fragment tagged QuaveRioSourceVideoDialog exists, then
        // returns it.
        app.dialogs.MediaImportDialog videos = waitFor(() ->
                (app.dialogs.MediaImportDialog) screen.getSupportFragmentManager().findFragmentByTag("QuaveRioSourceVideoDialog"));
        LocalFileBean source = new LocalFileBean();
        source.setFilePath(video.getAbsolutePath());
        source.setTitle(video.getName());
        source.setDuration(12_000L);
        source.setFileType(1);
        // Hands the chosen video straight to the dialog's callback, which starts its upload.
        videos.getOnFileChosen().invoke(source, false);
        File image = new File(app.getExternalFilesDir(null), "look.png");
        // A 90 by 160 image, a 9:16 shape, written as a real PNG file.
        ImageIO.write(new BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB), "png", image);
        // (Its crop page, laid out at no size under Robolectric, cannot take a frame: chosen before one.)
        screen.getBinding().layoutAddReference.performClick();
        screen.getSupportFragmentManager().executePendingTransactions();
        app.filepicker.MediaImportDialog images =
                (app.filepicker.MediaImportDialog) screen.getSupportFragmentManager().findFragmentByTag("QuaveRioReferenceImageDialog");
        LocalFileBean reference = new LocalFileBean();
        reference.setFilePath(image.getAbsolutePath());
        reference.setFileType(2);
        // The image goes in through onConfirm; dismissing and then running pending transactions
        // leaves the screen with one reference image.
        images.getOnConfirm().invoke(List.of(reference));
        images.dismiss();
        screen.getSupportFragmentManager().executePendingTransactions();
    }

    private static String text(QuaveRioActivity screen, int child) {
        // Reads the text of the loading dialog view's child at the given index; the first test
        // reads index 2 for the generating line.
        return ((TextView) ((ViewGroup) screen.loadingDialog.requireView()).getChildAt(child)).getText().toString();
    }

    private File file(String name) throws Exception {
        File file = new File(app.getExternalFilesDir(null), name);
        byte[] bytes = new byte[24 * 1024];
        // Fills all 24 576 bytes with a repeating a to z run.
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) ('a' + i % 26);
        Files.write(file.toPath(), bytes);
        return file;
    }

    /**
     * A supplier that may throw, so a wait can read values whose getters throw checked exceptions.
     */
    private interface Probe<T> {
        T get() throws Exception;
    }

    private <T> T waitFor(Probe<T> probe) throws Exception {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            T value = probe.get();
            // A result is ready when it is non-null and not Boolean.FALSE, so this one helper
            // waits on both yes-or-no conditions and objects.
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            // After 20 000 ms of real time it fails, listing every request the server saw.
            if (System.currentTimeMillis() > end) fail("timed out; requests: " + server.requests);
            // Each round advances the main looper by 100 ms and sleeps 20 ms of real time, so
            // posted work runs and background threads get time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static void idle(int seconds) {
        // Moves the main looper's clock forward by whole seconds, running any posts due within
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
