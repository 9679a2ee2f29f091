/*
 * Runs the AI video screen end to end under Robolectric against a ReplacementServer whose
 * handlers, registered in start(), act as the direct-message API. Accepted prompts are stored in
 * server.state under their message id, prompts holding a PROHIBITED word are refused, and a
 * per-message poll counter makes a task report running and then done. Each test opens the screen
 * through the main activity's tool list and drives its views. It then calls idleUntil until the
 * view model's first Generation reaches the expected state, and checks what the server recorded
 * and what the screen shows. Some tests register extra handlers before opening the screen, so the
 * screen's first requests already reach them.
 */
package com.melvovan.reccloud.ui.page.aivideo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melvovan.reccloud.R;
import com.melvovan.reccloud.ui.page.NewMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.common.LoginManager;
import app.common.VipManager;
import ralmevex.AnalyticsStatus;
import ralmevex.DownloadSucceeded;
import ralmevex.Generation;
import ralmevex.TextSource;
import stubserver.ReplacementServer;
import testsupport.DeviceMedia;
import testsupport.Idle;
import testsupport.StoredUser;

/**
 * From the create tab's AI video tool, a typed prompt is saved as a direct message, its
 * generation is started and polled until the server has made the video, which the chat shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AIVideoTest {

    /**
     * Base path of the create, generate and task routes; "POST " + API in server.requests is also
     * how tests prove no create request was made.
     */
    private static final String API = "/app/reccloud/v2/ai/agent/videos/direct/messages";
    /**
     * Matched as a plain substring of the prompt, so any prompt containing these letters is
     * refused, even inside a longer word.
     */
    private static final List<String> PROHIBITED = List.of("gore");
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Assigned anew by each start(); its state map holds the sent messages, poll counters and the
     * rejection count, and tests read it back for their assertions.
     */
    private ReplacementServer server;

    @Before
    public void start() throws Exception {
        // signIn stores a signed-in user and returns the server that every handler below is
        // registered on.
        server = StoredUser.signIn();
        // Create handler: the JSON body is parsed into a generic map, so numbers in it come back
        // as doubles and lists as lists of maps.
        server.on("POST", API, request -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> sent = new Gson().fromJson(request.body, Map.class);
            // A prompt holding a prohibited word is refused with the words it holds (status 19916).
            List<String> words = new ArrayList<>();
            for (String word : PROHIBITED) if (String.valueOf(sent.get("prompt")).contains(word)) words.add(word);
            // merge puts 1 on the first refusal and adds 1 on each later one, so the first refused
            // prompt reports trigger_count 1 and the second 2; the refusal still travels as HTTP
            // 200 with the status in the body.
            if (!words.isEmpty()) return rejected(words, (int) server.state.merge("rejections", 1, (a, b) -> (int) a + (int) b));
            // The id is "m" plus the number of requests recorded so far, e.g. "m5" after five
            // earlier requests.
            String messageId = "m" + server.requests.size();
            // This entry is what detail() checks to accept an id, and what tests read back for the
            // sent prompt and assets.
            server.state.put(messageId, sent);
            // The task handler unboxes this counter, so it must exist before any poll for the id.
            server.state.put(messageId + ".polls", 0);
            // The conversation id is built the same way in detail(), so create, generate and task
            // responses agree.
            return Map.of("conversation_id", "c-" + messageId, "message_id", messageId);
        });
        // Generating answers at once through detail() with state 0: progress 50 and no video_url.
        server.on("POST", API + "/{id}/generate", request -> detail(request.param("id"), 0));
        // The task runs on the first poll and is done on the second, its video named after it.
        server.on("GET", API + "/{id}/task", request -> {
            String id = request.param("id");
            int polls = (int) server.state.get(id + ".polls") + 1;
            server.state.put(id + ".polls", polls);
            // Later polls keep reporting state 1, so a client that polls again still sees the
            // finished video.
            return detail(id, polls >= 2 ? 1 : 2);
        });
    }

    @After
    public void stop() throws Exception {
        // Login and VIP data are cleared before the looper is drained, so work they post runs
        // before signOut.
        LoginManager.clearUserInfo();
        VipManager.clearUserRecCloudCache();
        shadowOf(Looper.getMainLooper()).idle();
        StoredUser.signOut(server);
    }

    /**
     * Builds the refusal as a raw HTTP 200 response; LinkedHashMap keeps the JSON keys in
     * insertion order, and trigger_limit is always 3, which the dialog test asserts.
     */
    private static ReplacementServer.Raw rejected(List<String> words, int count) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", 19916);
        answer.put("message", "prohibited content");
        answer.put("prohibited_words", words);
        answer.put("trigger_count", count);
        answer.put("trigger_limit", 3);
        return new ReplacementServer.Raw(200, Map.of("Content-Type", "application/json"), new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Unknown ids fail with 404. State 1 gives progress 100 and a video_url on this server's own
     * /videos/<id>.mp4, which the picture test serves. Any other state gives progress 50 and no
     * url.
     */
    private Map<String, Object> detail(String messageId, int state) throws ReplacementServer.Failure {
        if (!server.state.containsKey(messageId)) throw new ReplacementServer.Failure(404, "no such message");
        Map<String, Object> generation = new LinkedHashMap<>();
        generation.put("task_id", "task-" + messageId);
        generation.put("state", state);
        generation.put("progress", state == 1 ? 100 : 50);
        if (state == 1) generation.put("video_url", server.url() + "/videos/" + messageId + ".mp4");
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("message_id", messageId);
        detail.put("conversation_id", "c-" + messageId);
        detail.put("generation", generation);
        return detail;
    }

    @Test
    public void aTypedPromptIsGeneratedIntoAVideoShownInTheChat() {
        AIVideoActivity screen = openFromTheCreateTab();
        ((EditText) screen.findViewById(R.id.et_prompt)).setText("A cat surfing at sunset");
        screen.findViewById(R.id.layout_send).performClick();
        // Waits through the create, generate and two task polls until the first Generation is
        // SUCCESS.
        idleUntil(() -> {
            Generation item = generation(screen);
            return item != null && item.getState() == AnalyticsStatus.SUCCESS;
        });

        Generation item = generation(screen);
        @SuppressWarnings("unchecked")
        Map<String, Object> sent = (Map<String, Object>) server.state.get(item.getMessageId());
        assertEquals("A cat surfing at sunset", sent.get("prompt"));
        assertEquals(server.url() + "/videos/" + item.getMessageId() + ".mp4", item.getVideoUrl());
        // One more idle lets the message list bind the finished row before its result view's
        // visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_video_result).getVisibility());
    }

    /** With the free trial used up, a video costing more than the user's points is not sent. */
    @Test
    public void aVideoBeyondThePointsBalanceIsRefusedUnsent() {
        // Account with points split as 30 permanent and 9 bonus; neither part nor their sum 39
        // reaches the 40-point price below.
        server.on("GET", "/app/reccloud/v2/users/{id}", request -> StoredUser.account(request,
                Map.of("storage", Map.of("limit", 10, "used", 0), "quantity", Map.of("limit", 5, "used", 0)),
                Map.of("permanent", 30, "bonus", 9)));
        // 10 points a second for the default 4-second 480p text video: 40 points.
        server.on("GET", "/app/reccloud/v2/ai/agent/equity/conversations", request -> Map.of(
                "common", Map.of("limit", 1, "used", 1),
                "price", Map.of("seedance_20_mini", Map.of("text2video", Map.of("resolution_480p", 10)))));
        AIVideoActivity screen = openFromTheCreateTab();
        // Both the balance and the equity must have loaded, or the send could run before the cost
        // check has anything to compare.
        idleUntil(() -> screen.getGenerationViewModel().getPointsBalance() != null
                && screen.getGenerationViewModel().getEquityLiveData().getValue() != null);
        ((EditText) screen.findViewById(R.id.et_prompt)).setText("A cat surfing at sunset");
        screen.findViewById(R.id.layout_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The refusal shows only as a toast; the check after it proves the prompt never reached
        // the create route.
        assertEquals(screen.getString(R.string.content_pointsNotEnough_dialog), ShadowToast.getTextOfLatestToast());
        assertFalse(server.requests.contains("POST " + API));
    }

    /** A blank prompt leaves the send button disabled and sends nothing; a prohibited word is refused with its words. */
    @Test
    public void aBlankPromptIsNotSentAndAProhibitedOneIsRefusedWithItsWords() {
        AIVideoActivity screen = openFromTheCreateTab();
        EditText prompt = screen.findViewById(R.id.et_prompt);
        View send = screen.findViewById(R.id.layout_send);
        // Whitespace only counts as blank. The click is still made, so the check covers the click
        // path as well as the disabled flag.
        prompt.setText("   ");
        assertFalse(send.isEnabled());
        send.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(server.requests.contains("POST " + API));

        // Contains "gore", so the create handler refuses it; this is the first refusal in this
        // test's server state, hence trigger_count 1.
        prompt.setText("A gore scene at night");
        send.performClick();
        // The refusal opens a dialog fragment under this tag, whose arguments carry the words,
        // count and limit from rejected().
        idleUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("SensitiveContentDialog") != null);
        Bundle dialog = screen.getSupportFragmentManager().findFragmentByTag("SensitiveContentDialog").getArguments();
        assertEquals(List.of("gore"), dialog.getStringArrayList("arg_prohibited_words"));
        assertEquals(1, dialog.getInt("arg_trigger_count"));
        assertEquals(3, dialog.getInt("arg_trigger_limit"));
        // A refused prompt never reaches generate and adds no message to the list.
        assertTrue(server.requests.stream().noneMatch(r -> r.endsWith("/generate")));
        assertTrue(screen.getGenerationViewModel().getMessages().getValue().isEmpty());
    }

    /** On an OPPO or vivo phone the prompt first goes to the safety review; a refused one stays, rejected with the reviewer's reply, unsent. */
    @Test
    public void aPromptRefusedByTheSafetyReviewIsKeptRejectedAndNotSent() {
        // Setting the build brand is what routes the prompt through the chat-completions review
        // before any create request.
        ShadowBuild.setBrand("OPPO");
        // The verdict marks the prompt unsafe and carries the reply the screen must keep.
        String verdict = new Gson().toJson(Map.of("safe", false, "category", "violence", "matched_segments", List.of("knife fight"),
                "assistant_reply", "Sorry, I can't make that video.", "parse_version", "1.1"));
        // Returned in the completion shape, choices[0].message.content holding the verdict as a
        // JSON string.
        server.on("POST", "/app/reccloud/v2/ai/agent/chat/completions", request -> new ReplacementServer.Raw(200, Map.of("Content-Type", "application/json"),
                new Gson().toJson(Map.of("choices", List.of(Map.of("message", Map.of("content", verdict))))).getBytes(StandardCharsets.UTF_8)));
        AIVideoActivity screen = openFromTheCreateTab();
        ((EditText) screen.findViewById(R.id.et_prompt)).setText("A knife fight in the rain");
        screen.findViewById(R.id.layout_send).performClick();
        // The generation ends in PROMPT_REJECTED rather than being sent.
        idleUntil(() -> generation(screen) != null && generation(screen).getState() == AnalyticsStatus.PROMPT_REJECTED);

        assertEquals("Sorry, I can't make that video.", generation(screen).getAssistantReply());
        assertFalse(server.requests.contains("POST " + API));
    }

    /**
     * A picture picked from the device goes up to the storage host and with the prompt as the
     * video's reference; it previews in the image preview, the finished video in the video preview,
     * and the video's save puts the server's file into the device's Movies/RecCloud collection.
     */
    @Test
    public void aPickedPictureGoesWithThePromptAndTheVideoOpensAndIsSaved() throws Exception {
        // Serves the storage host the picture is uploaded to.
        DeviceMedia.serveStorage(server);
        // The file name minus ".mp4" is the message id, so the body "video of <prompt>" lets the
        // saved file be matched to its prompt; unknown ids get 404.
        server.on("GET", "/videos/{file}", request -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> sent = (Map<String, Object>) server.state.get(request.param("file").replace(".mp4", ""));
            if (sent == null) throw new ReplacementServer.Failure(404, "no such video");
            return new ReplacementServer.Raw(200, Map.of("Content-Type", "video/mp4"),
                    ("video of " + sent.get("prompt")).getBytes(StandardCharsets.UTF_8));
        });
        AIVideoActivity screen = openFromTheCreateTab();
        // The media permission is granted before the tap, so the screen starts the picker instead
        // of asking for permission.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        screen.findViewById(R.id.layout_compact_add_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_PICK_IMAGES, pick.getAction());
        Uri picture = Uri.parse("content://media/external/images/media/7");
        // Registers the picture's bytes for this content uri and returns them for the later
        // comparisons.
        byte[] png = DeviceMedia.holdPicture(app, picture);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        // Clears the started-activity queue, so the next getNextStartedActivity returns the
        // preview, not the picker.
        shadowOf(screen).clearNextStartedActivities();

        // Opens the compact composer; the insert at position 0 keeps any text already there, which
        // is why the prompt is later checked with startsWith.
        screen.findViewById(R.id.layout_compact_composer).performClick();
        ((EditText) screen.findViewById(R.id.et_prompt)).getText().insert(0, "A cat surfing ");
        // Sending waits for the picture's upload.
        idleUntil(() -> !screen.getImages().isEmpty() && screen.findViewById(R.id.layout_send).isEnabled());
        // Lets main-looper work posted up to a second ahead run before the thumbnail is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView selected = screen.findViewById(R.id.layout_selected_image);
        selected.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_image).performClick();
        Intent imagePreview = shadowOf(app).getNextStartedActivity();
        assertEquals(AIVideoImagePreviewActivity.class.getName(), imagePreview.getComponent().getClassName());
        // The preview gets a file path whose bytes equal the picked picture.
        assertArrayEquals(png, Files.readAllBytes(Paths.get(imagePreview.getStringArrayListExtra("extra_image_sources").get(0))));
        // The preview is built from the real intent and must not finish at once, which would mean
        // its extras were missing.
        ActivityController<AIVideoImagePreviewActivity> pictureShown = Robolectric.buildActivity(AIVideoImagePreviewActivity.class, imagePreview).setup();
        assertFalse(pictureShown.get().isFinishing());
        pictureShown.pause().stop().destroy();

        screen.findViewById(R.id.layout_send).performClick();
        idleUntil(() -> {
            Generation item = generation(screen);
            return item != null && item.getState() == AnalyticsStatus.SUCCESS;
        });
        Generation item = generation(screen);
        @SuppressWarnings("unchecked")
        Map<String, Object> sent = (Map<String, Object>) server.state.get(item.getMessageId());
        assertTrue(((String) sent.get("prompt")).startsWith("A cat surfing"));
        @SuppressWarnings("unchecked")
        Map<String, Object> asset = ((List<Map<String, Object>>) sent.get("assets")).get(0);
        // The asset's resource_id maps in server.state to another key, which holds the uploaded
        // bytes; the double lookup proves the upload reached storage intact.
        assertArrayEquals(png, (byte[]) server.state.get(server.state.get((String) asset.get("resource_id"))));

        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView messages = screen.findViewById(R.id.rv_messages);
        View row = null;
        // Keeps the last visible child holding the video result view; if none is bound, row stays
        // null and the click below fails.
        for (int i = 0; i < messages.getChildCount(); i++) {
            if (messages.getChildAt(i).findViewById(R.id.layout_video_result) != null) row = messages.getChildAt(i);
        }
        row.findViewById(R.id.layout_fullscreen_video).performClick();
        Intent videoPreview = shadowOf(app).getNextStartedActivity();
        assertEquals(AIVideoPreviewActivity.class.getName(), videoPreview.getComponent().getClassName());
        assertEquals(List.of(item.getVideoUrl()), videoPreview.getStringArrayListExtra("extra_video_urls"));
        // The previews keep what they were given (they close on an empty list).
        ActivityController<AIVideoPreviewActivity> player = Robolectric.buildActivity(AIVideoPreviewActivity.class, videoPreview).setup();
        assertFalse(player.get().isFinishing());
        player.pause().stop().destroy();

        // Opened before the download so the gallery records the entry the save inserts.
        DeviceMedia.Gallery gallery = DeviceMedia.Gallery.open(app);
        row.findViewById(R.id.layout_download_video).performClick();
        // The view model reports DownloadSucceeded only after the file is written.
        idleUntil(() -> screen.getGenerationViewModel().getEvent().getValue() == DownloadSucceeded.INSTANCE);
        Uri video = gallery.entries.keySet().iterator().next();
        assertEquals("video of " + sent.get("prompt"), gallery.files.get(video).toString(StandardCharsets.UTF_8));
        assertEquals("Movies/RecCloud", gallery.entries.get(video).getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        // IS_PENDING 0 shows the entry was published, not left half-written.
        assertEquals(0, (int) gallery.entries.get(video).getAsInteger(MediaStore.MediaColumns.IS_PENDING));
        assertFalse(generation(screen).isDownloading());
    }

    /**
     * Builds the main activity, waits for at least two tool tiles, and taps the second visible
     * child. It expects an intent to AIVideoActivity and builds the screen from that intent, so
     * the tile's extras reach it.
     */
    private AIVideoActivity openFromTheCreateTab() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        RecyclerView tools = main.findViewById(R.id.rv_tools);
        idleUntil(() -> tools.getChildCount() >= 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tools.getChildAt(1).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(AIVideoActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(AIVideoActivity.class, open).setup().get();
    }

    /**
     * Returns the first Generation in the message list, or null when there is none yet, which
     * idleUntil callers treat as not ready.
     */
    private static Generation generation(AIVideoActivity screen) {
        List<TextSource> messages = screen.getGenerationViewModel().getMessages().getValue();
        for (TextSource message : messages) {
            if (message instanceof Generation) return (Generation) message;
        }
        return null;
    }

    /** Runs the main looper (and lets the app's HTTP threads answer) until the condition holds. */
    private static void idleUntil(BooleanSupplier condition) {
        // The limit 20000 is passed straight to Idle.until; the condition is rechecked until it
        // holds.
        Idle.until(condition, 20000);
    }
}
