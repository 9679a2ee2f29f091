/*
 * Runs the app's video agent screen end to end under Robolectric against a ReplacementServer whose
 * routes stand in for the HTTP backend, with one scenario per test. start takes the server from
 * StoredUser.signIn and registers the prompt and chat-completion routes. Each test adds the image,
 * voice, video, export or asset routes it needs, and the private walks openAgent,
 * scriptAndCharacters and voiceCard click through the chat to the stage a test starts from. Routes
 * and tests share server.state: the flags "tools", "cast", "points" and "made" switch route
 * behaviour, and the image route stores each prompt there under its task id. Each click is
 * followed by idleUntil on the screen's chat state or adapter before the next row is read.
 */
package com.melvovan.reccloud.ui.page.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melvovan.reccloud.R;
import com.melvovan.reccloud.http.data.agent.CharacterImageResult;
import com.melvovan.reccloud.http.data.agent.StoryboardImageResult;
import com.melvovan.reccloud.http.data.agent.VideoTaskStatus;
import com.melvovan.reccloud.ui.page.agent.service.AgentVideoExportForegroundService;
import com.melvovan.reccloud.ui.page.NewMainActivity;
import com.melvovan.reccloud.ui.page.agent.adapters.ChatMessageItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import com.melvovan.reccloud.ui.page.agent.storage.AgentConversationRecord;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import app.ui.home.CreateFragment;
import stubserver.ReplacementServer;
import testsupport.DeviceMedia;
import testsupport.Idle;
import testsupport.StoredUser;

/**
 * From the create tab's video agent card, a typed idea goes to the agent's language model
 * (with the system prompt of the screen's scene), the model's streamed answer is shown in the chat,
 * and the answered chat is stored in the app database.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoAgentTest {

    /**
     * Path prefix shared by every agent route registered here; only the resource-exists check and
     * the storage routes lie outside it.
     */
    private static final String API = "/app/reccloud/v2/ai/agent";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set fresh in start for each test and handed back to StoredUser.signOut in stop.
     */
    private ReplacementServer server;

    @Before
    public void start() throws Exception {
        server = StoredUser.signIn();
        // Answers with one entry for the requested scene. For scene seedance2, the model is
        // model-seedance2 and the system prompt is "You write videos for seedance2", which the
        // first test later finds echoed in the chat answer.
        server.on("GET", API + "/prompts", request -> List.of(Map.of("scene", request.param("scene"),
                "model", "model-" + request.param("scene"), "system_prompts", "You write videos for " + request.param("scene"),
                "temperature", 0.5, "max_tokens", 800)));
        // The model streams back, in two chunks, which prompt and question it was given; a model
        // that calls tools (server.state "tools") calls the first tool offered with the question.
        server.on("POST", API + "/chat/completions", request -> {
            // Gson reads the body into nested maps and lists, so messages, tools and their fields
            // are reached through casts.
            @SuppressWarnings("unchecked")
            Map<String, Object> body = new Gson().fromJson(request.body, Map.class);
            List<?> messages = (List<?>) body.get("messages");
            // The first message is taken as the system prompt and the last as the user's question;
            // an empty messages list would throw here.
            String system = (String) ((Map<?, ?>) messages.get(0)).get("content");
            String user = (String) ((Map<?, ?>) messages.get(messages.size() - 1)).get("content");
            List<?> tools = (List<?>) body.get("tools");
            // The tool branch needs both the state flag and a tools list in the request; a request
            // without tools gets the plain text answer even in tool tests.
            if (server.state.containsKey("tools") && tools != null) {
                // Only the first offered tool is called, so the order in which the app lists its
                // tools decides which branch of toolArguments answers.
                String tool = (String) ((Map<?, ?>) ((Map<?, ?>) tools.get(0)).get("function")).get("name");
                // A single event carries the whole tool call, with its arguments serialized to a
                // JSON string nested inside the event's JSON; the end-of-stream marker follows it.
                String call = "data: " + new Gson().toJson(Map.of("choices", List.of(Map.of("index", 0, "delta", Map.of("tool_calls",
                        List.of(Map.of("index", 0, "id", "call-1", "type", "function", "function",
                                Map.of("name", tool, "arguments", new Gson().toJson(toolArguments(tool, user, server.state.containsKey("cast"))))))))))) + "\n\n";
                return new ReplacementServer.Raw(200, Map.of("Content-Type", "text/event-stream"), (call + "data: [DONE]\n\n").getBytes(StandardCharsets.UTF_8));
            }
            // Worked example: model model-seedance2, a system prompt whose first line is "You
            // write videos for seedance2", and the question "A robot learns to paint" stream as
            // "model-seedance2 [You write videos for seedance2] " and then "about: A robot learns
            // to paint". Joined, these give the first test's expected text. Only the first line of
            // the system prompt is echoed.
            String answer = chunk(body.get("model") + " [" + system.split("\n")[0] + "] ") + chunk("about: " + user) + "data: [DONE]\n\n";
            return new ReplacementServer.Raw(200, Map.of("Content-Type", "text/event-stream"), answer.getBytes(StandardCharsets.UTF_8));
        });
    }

    /** A model's arguments for the tool it calls: the idea starts a video, the next request gets a script of it (with a cast, has_character names each scene's character). */
    private static Map<String, Object> toolArguments(String tool, String user, boolean cast) {
        // The intent tool's message echoes the idea.
        if (tool.equals("confirm_video_generation_intent")) {
            return Map.of("should_generate", true, "message", "Let's make: " + user, "ratio", "16:9");
        }
        // The voice tool passes the user's text as the preference.
        if (tool.equals("edit_voice_select")) {
            return Map.of("preference", user, "must_change", true);
        }
        // The script's hero is the question's first word. "Robot painter, write the script" gives
        // "Robot", so the appearance prompt is "Robot in a studio" and the scene prompts are
        // "Robot picks a brush" and "Robot paints". Later tests look for these in the stored image
        // prompts.
        String hero = user.split(" ")[0];
        // The title is the whole question. There are exactly two scenes, which the quote's
        // storyboard count and the two storyboards and videos depend on. has_character holds the
        // hero's name only when the cast flag is set, and is empty otherwise.
        return Map.of("title", user, "project_settings", Map.of("language", "en"),
                "main_character", List.of(Map.of("name", hero, "appearance_prompt", hero + " in a studio")),
                "scenes", List.of(
                        Map.of("index", 1, "visual_prompt", hero + " picks a brush", "voiceover", "It begins", "motion_prompt", "push in", "character", List.of(hero), "has_character", cast ? hero : ""),
                        Map.of("index", 2, "visual_prompt", hero + " paints", "voiceover", "It paints", "motion_prompt", "pan", "character", List.of(hero), "has_character", cast ? hero : "")));
    }

    /**
     * Wraps text as one streamed content delta in server-sent-event framing; the trailing blank
     * line ends the event.
     */
    private static String chunk(String content) {
        return "data: " + new Gson().toJson(Map.of("choices", List.of(Map.of("index", 0, "delta", Map.of("content", content))))) + "\n\n";
    }

    @After
    public void stop() throws Exception {
        // Hands over the server this test used.
        StoredUser.signOut(server);
        // The next case opens its own database, so it does not reopen the chat this one saved.
        com.melvovan.reccloud.db.AppDatabase.instance = null;
    }

    @Test
    public void aTypedIdeaIsAnsweredByTheAgentsModel() throws Exception {
        // Idling three seconds of looper time lets the main screen's delayed startup work run
        // before its fragments are read.
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        idle(3);
        // Cleared so that the next started activity read after the click is the one the card
        // opens, not one started during setup.
        shadowOf(app).clearNextStartedActivities();
        View page = null;
        // If no CreateFragment is attached, page stays null and the click below throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CreateFragment) page = f.requireView();
        }
        page.findViewById(R.id.card_video_agent).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ToolsChatDemoActivity.class.getName(), open.getComponent().getClassName());

        // Robolectric only records the started intent, so the screen is built from it here.
        ToolsChatDemoActivity screen = Robolectric.buildActivity(ToolsChatDemoActivity.class, open).setup().get();
        // The screen opens the user's latest chat session (a new one on a first visit) from the database.
        idleUntil(() -> screen.getSessionId() != null);
        ((EditText) screen.findViewById(R.id.etInput)).setText("A robot learns to paint");
        screen.findViewById(R.id.btnSend).performClick();
        // Waits for at least three rows and a last row that is no longer the Loading placeholder,
        // so the two streamed chunks have become one Text row.
        idleUntil(() -> screen.getChatAdapter().getItems().size() >= 3 && !(last(screen) instanceof ChatMessageItem.AI.Loading));

        ChatMessageItem.AI.Text answer = new ChatMessageItem.AI.Text(
                "model-seedance2 [You write videos for seedance2] about: A robot learns to paint", null);
        assertEquals(answer, last(screen));

        // A new chat stores the answered one in the app database, where it reopens with the answer.
        String answered = screen.getSessionId();
        screen.findViewById(R.id.ivNewChat).performClick();
        // The new chat counts as open only once its id differs from the answered one.
        idleUntil(() -> screen.getSessionId() != null && !screen.getSessionId().equals(answered));
        // loadConversation is a Kotlin suspend function; runBlocking passes the lambda's
        // continuation so Java can call it and receive the record.
        AgentConversationRecord stored = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> screen.getAgentChatRepository().loadConversation(answered, continuation));
        List<ChatMessageItem> items = stored.getItems();
        // The stored conversation must end with the question followed by the answer.
        assertEquals(new ChatMessageItem.User("A robot learns to paint", null), items.get(items.size() - 2));
        assertEquals(answer, items.get(items.size() - 1));
    }

    @Test
    public void theAgentWritesTheScriptAndDrawsItsCharacters() throws Exception {
        drawingImageService();
        ToolsChatDemoActivity screen = scriptAndCharacters();
        // With only the tools flag in state, the character's task is img-1, because ids are "img-"
        // plus the state's size; its object is therefore agent/img-1.png.
        idleUntil(() -> screen.getChatState().getCharacters().get(0).getImageOssObject() != null);
        CharacterImageResult robot = screen.getChatState().getCharacters().get(0);
        assertEquals("Robot", robot.getName());
        assertEquals("agent/img-1.png", robot.getImageOssObject());
        // The image route stored the prompt under the task id, so this shows the request carried
        // the appearance prompt.
        assertTrue(((String) server.state.get("img-1")).contains("Robot in a studio"));
    }

    @Test
    public void aDrawnCharacterIsDrawnAgainFromItsRow() throws Exception {
        drawingImageService();
        ToolsChatDemoActivity screen = scriptAndCharacters();
        // Waiting for img-1 itself fixes the redraw's id: storing the first prompt took state to
        // two entries, so the next task is img-2.
        idleUntil(() -> "agent/img-1.png".equals(screen.getChatState().getCharacters().get(0).getImageOssObject()));
        // The drawn picture's redraw icon asks the image service for the character once more.
        RecyclerView characters = row(screen).findViewById(R.id.rvCharacters);
        characters.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivDownload).performClick();
        idleUntil(() -> "agent/img-2.png".equals(screen.getChatState().getCharacters().get(0).getImageOssObject()));
        assertTrue(((String) server.state.get("img-2")).contains("Robot in a studio"));
    }

    /**
     * From the voice card on: a chat request gets another voice (the model's edit_voice_select),
     * the card's confirm draws a storyboard per scene, their confirm makes the videos, polled until
     * made, and theirs exports them into the file the export row names.
     */
    @Test
    public void theVoiceLeadsThroughStoryboardsAndVideosToTheExport() throws Exception {
        drawingImageService();
        // Returns the fixed ids vid-1 and vid-2, whatever items the batch holds.
        server.on("POST", API + "/videos/v2/batch", request -> Map.of("task_ids", List.of(Map.of("task_id", "vid-1"), Map.of("task_id", "vid-2"))));
        // Every queried task is reported made at once, with a url and an object named after its
        // id.
        server.on("POST", API + "/videos/v2/batch/query", request -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Object id : (List<?>) new Gson().fromJson(request.body, Map.class).get("task_ids")) {
                items.add(Map.of("task_id", id, "state", 1, "video_url", server.url() + "/files/" + id + ".mp4", "video_oss_object", "agent/" + id + ".mp4"));
            }
            return Map.of("items", items);
        });
        // Every object is reported present here, unlike in the gone-picture test, where the same
        // route answers false.
        server.on("POST", "/app/reccloud/v2/other/resource/exists", request -> Map.of("exists", true));
        server.on("POST", API + "/videos/export", request -> Map.of("task_id", "exp-1"));
        // The export is finished at its first poll.
        server.on("GET", API + "/videos/export/exp-1", request -> Map.of("task_id", "exp-1", "state", 1, "video_url", server.url() + "/files/final.mp4"));
        ToolsChatDemoActivity screen = voiceCard();
        // Asked in the chat, the model's edit_voice_select tool offers another voice.
        send(screen, "A warmer voice");
        // v-en-2 is the second voice the voices route lists for the script's language en.
        idleUntil(() -> last(screen) instanceof ChatMessageItem.AI.VoiceSelect && ((ChatMessageItem.AI.VoiceSelect) last(screen)).getVoiceId().equals("v-en-2"));
        row(screen).findViewById(R.id.btn_voice_confirm).performClick();
        idleUntil(() -> last(screen) instanceof ChatMessageItem.AI.Storyboard
                && ((ChatMessageItem.AI.Storyboard) last(screen)).getStoryboards().stream().allMatch(b -> b.getImageOssObject() != null));
        List<StoryboardImageResult> boards = screen.getChatState().getStoryboards();
        assertEquals(2, boards.size());
        // A board's object agent/img-N.png is cut to img-N, the key under which the image route
        // stored its prompt. Board 1 is scene 2, so its prompt must hold "Robot paints".
        assertTrue(((String) server.state.get(boards.get(1).getImageOssObject().replace("agent/", "").replace(".png", ""))).contains("Robot paints"));

        // On the storyboards row, this button confirms the boards.
        row(screen).findViewById(R.id.btnConfirmStoryboard).performClick();
        idleUntil(() -> last(screen) instanceof ChatMessageItem.AI.Video
                && ((ChatMessageItem.AI.Video) last(screen)).getVideos().stream().allMatch(v -> v.getStatus() == VideoTaskStatus.SUCCEEDED));
        // The second clip's object is agent/vid-2.mp4 because the query route names objects after
        // the fixed task ids.
        assertEquals("agent/vid-2.mp4", screen.getChatState().getVideos().get(1).getQueryResponse().getVideoOssObject());

        // Opened before the export starts; its entries are read at the end for the saved file's
        // display name.
        DeviceMedia.Gallery gallery = DeviceMedia.Gallery.open(app);
        // The video row reuses the btnConfirmStoryboard id; clicking it on the last row starts the
        // export.
        row(screen).findViewById(R.id.btnConfirmStoryboard).performClick();
        // The export runs in its foreground service, which the system starts with the screen's intent.
        Intent export = shadowOf(app).getNextStartedService();
        Robolectric.buildService(AgentVideoExportForegroundService.class, export).create().startCommand(0, 1);
        idleUntil(() -> last(screen) instanceof ChatMessageItem.AI.VideoExport && ((ChatMessageItem.AI.VideoExport) last(screen)).getDownloadedPlaybackUri() != null);
        // The playback uri is a file uri; its path gives the downloaded file, whose name must be
        // the session title plus .mp4.
        java.io.File file = new java.io.File(android.net.Uri.parse(((ChatMessageItem.AI.VideoExport) last(screen)).getDownloadedPlaybackUri()).getPath());
        assertEquals(screen.getSessionTitle() + ".mp4", file.getName());
        // The file's bytes come from the /files route, so any non-zero length shows the download
        // was written.
        assertTrue(file.length() > 0);
        // The first gallery entry's display name must match the downloaded file's name.
        assertEquals(file.getName(), gallery.entries.values().iterator().next().getAsString(android.provider.MediaStore.MediaColumns.DISPLAY_NAME));
    }

    @Test
    public void withoutEnoughPointsNoStoryboardIsDrawn() throws Exception {
        drawingImageService();
        ToolsChatDemoActivity screen = voiceCard();
        // The points flag is set only after the walk, so the characters were already drawn and
        // only the storyboards' batch is refused.
        server.state.put("points", 0);
        row(screen).findViewById(R.id.btn_voice_confirm).performClick();
        // The refusal opens the points dialog, the scenes show with the failure, the voice card is open again.
        idleUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("AiTextExtraction_NotEnough") != null);
        idleUntil(() -> screen.getChatState().getStage() == com.melvovan.reccloud.http.agent.WorkflowStage.VOICE_SELECT);
        // After the refusal, the last row is the storyboards row, whose boards stay undrawn and
        // carry an error.
        ChatMessageItem.AI.Storyboard boards = (ChatMessageItem.AI.Storyboard) last(screen);
        assertEquals(null, boards.getStoryboards().get(0).getImageOssObject());
        assertTrue(boards.getStoryboards().get(0).getError() != null);
        // Every voice card in the chat must be unconfirmed again, not just the last one.
        for (ChatMessageItem item : screen.getChatAdapter().getItems()) {
            if (item instanceof ChatMessageItem.AI.VoiceSelect) assertTrue(!((ChatMessageItem.AI.VoiceSelect) item).isConfirmed());
        }
    }

    /** A character whose stored picture is gone goes up again from its local copy for the storyboards. */
    @Test
    public void aCharacterWhosePictureIsGoneIsUploadedAgainForTheStoryboards() throws Exception {
        drawingImageService();
        DeviceMedia.serveStorage(server);
        // The upload route answers with uri agent/re- plus the uploaded name, which marks a
        // re-upload in the final check.
        server.onInstead("PUT", "/rec-files/uploads/{name}", request -> Map.of("uri", "agent/re-" + request.param("name")));
        // Every object is reported absent, so the character's stored picture counts as gone.
        server.on("POST", "/app/reccloud/v2/other/resource/exists", request -> Map.of("exists", false));
        // The cast flag puts the hero's name into each scene's has_character.
        server.state.put("cast", true);
        ToolsChatDemoActivity screen = voiceCard();
        row(screen).findViewById(R.id.btn_voice_confirm).performClick();
        // The storyboards' batch goes out once the character's reference is resolved.
        idleUntil(() -> server.requests.stream().filter(r -> r.equals("POST " + API + "/images/v2/batch")).count() == 2);
        // The character's object now comes from the upload route's agent/re- uri.
        assertTrue(screen.getChatState().getCharacters().get(0).getImageOssObject().startsWith("agent/re-"));
    }

    /** The image service takes the batch's prompts as tasks and has drawn them when asked (it refuses once the points are gone). */
    private void drawingImageService() {
        server.on("POST", API + "/images/v2/batch", request -> {
            // While the points flag is present, every batch is refused with the same code the
            // priced route in withoutEnoughPointsNoCharacterIsDrawn throws.
            if (server.state.containsKey("points")) throw new ReplacementServer.Failure(19105, "points do not cover the images");
            List<Map<String, Object>> ids = new ArrayList<>();
            for (Object item : (List<?>) new Gson().fromJson(request.body, Map.class).get("items")) {
                // Each id is taken from the state's size before its own put, so each item raises
                // the count. With "tools" alone, the first item is img-1 and the next is img-2;
                // any other flag in state shifts every id.
                String id = "img-" + server.state.size();
                server.state.put(id, ((Map<?, ?>) item).get("prompt"));
                // State 0 means taken but not yet drawn; the query route reports the drawing.
                ids.add(Map.of("task_id", id, "state", 0));
            }
            return Map.of("task_ids", ids);
        });
        server.on("POST", API + "/images/v2/batch/query", request -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Object id : (List<?>) new Gson().fromJson(request.body, Map.class).get("task_ids")) {
                // A task is drawn (state 1) when its id is a state key and failed (-1) otherwise;
                // every id this route issues is put into state.
                items.add(Map.of("task_id", id, "state", server.state.containsKey((String) id) ? 1 : -1,
                        "data", Map.of("files", List.of(Map.of("file", server.url() + "/files/" + id + ".png", "oss_object", "agent/" + id + ".png")))));
            }
            return Map.of("items", items);
        });
        // Every /files path returns the same short image/png body, so downloads of pictures,
        // clips, voices and the export all receive bytes.
        server.on("GET", "/files/{name}", request -> new ReplacementServer.Raw(200, Map.of("Content-Type", "image/png"), new byte[]{(byte) 0x89, 'P', 'N', 'G'}));
        // Lists two voices per language, v-<language>-1 and v-<language>-2; for the script's
        // language en these are v-en-1 and v-en-2.
        server.on("GET", API + "/audio/voices", request -> Map.of("items", List.of(
                Map.of("gender", "male", "voice", "v-" + request.param("language") + "-1", "url", server.url() + "/files/voice.mp3", "icon", "", "title", "Narrator"),
                Map.of("gender", "female", "voice", "v-" + request.param("language") + "-2", "url", server.url() + "/files/voice.mp3", "icon", "", "title", "Teller"))));
    }

    /** The walk to the voice card: the characters drawn and confirmed, the voice of the script's language offered. */
    private ToolsChatDemoActivity voiceCard() {
        ToolsChatDemoActivity screen = scriptAndCharacters();
        // Confirming needs the character both drawn and no longer loading.
        idleUntil(() -> screen.getChatState().getCharacters().get(0).getImageOssObject() != null && !screen.getChatState().getCharacters().get(0).isLoading());
        row(screen).findViewById(R.id.btnConfirmCharacters).performClick();
        idleUntil(() -> last(screen) instanceof ChatMessageItem.AI.VoiceSelect);
        // The first voice listed for en is the one offered.
        assertEquals("v-en-1", ((ChatMessageItem.AI.VoiceSelect) last(screen)).getVoiceId());
        return screen;
    }

    @Test
    public void withoutEnoughPointsNoCharacterIsDrawn() throws Exception {
        // The user's points do not cover the batch's price (10 points an image): refused for points.
        Map<String, Integer> points = Map.of("permanent", 0, "bonus", 5);
        server.on("POST", API + "/images/v2/batch", request -> {
            // The price is 10 points per item. The one character costs 10, while 0 permanent plus
            // 5 bonus points make 5, so the batch is refused.
            int price = 10 * ((List<?>) new Gson().fromJson(request.body, Map.class).get("items")).size();
            if (points.get("permanent") + points.get("bonus") < price) {
                throw new ReplacementServer.Failure(19105, "points do not cover " + price);
            }
            // An accepted batch would return no tasks; this test never reaches that point.
            return Map.of("task_ids", List.of());
        });
        ToolsChatDemoActivity screen = scriptAndCharacters();
        // The refusal opens the points dialog; the character stays undrawn with the failure text.
        idleUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("AiTextExtraction_NotEnough") != null);
        CharacterImageResult robot = screen.getChatState().getCharacters().get(0);
        assertEquals(null, robot.getImageOssObject());
        assertEquals(app.getString(R.string.key_videoagent_failed), robot.getError());
        // No task was issued, so the query route must never be called.
        assertTrue(!server.requests.contains("POST " + API + "/images/v2/batch/query"));
    }

    /**
     * The walk to the characters: the idea starts a video (its settings card), the next request
     * gets the model's script of it with its quote, the quote's confirm lists the script's
     * characters and the row's generate button asks for their pictures.
     */
    private ToolsChatDemoActivity scriptAndCharacters() {
        // Makes the chat route answer with tool calls for the whole walk.
        server.state.put("tools", true);
        ToolsChatDemoActivity screen = openAgent();
        send(screen, "A robot learns to paint");
        // The first message is answered with the settings card and the second with the script; the
        // chat route picks its answer by the first tool each request offers.
        idleUntil(() -> last(screen) instanceof ChatMessageItem.AI.VideoConfig);
        send(screen, "Robot painter, write the script");
        idleUntil(() -> last(screen) instanceof ChatMessageItem.AI.Script);
        ChatMessageItem.AI.Script script = (ChatMessageItem.AI.Script) last(screen);
        // The title is the whole second message, as toolArguments sets it.
        assertEquals("Robot painter, write the script", script.getScript().getTitle());
        // Matches the script's two scenes.
        assertEquals(2, script.getQuoteConfirm().getStoryboardCount());
        row(screen).findViewById(R.id.btn_quote_direct_design).performClick();
        idleUntil(() -> last(screen) instanceof ChatMessageItem.AI.Character);
        // Returns without waiting, so each caller chooses what to wait for after the pictures are
        // requested.
        row(screen).findViewById(R.id.btnGenerateMissingCharacters).performClick();
        return screen;
    }

    /**
     * Follows the first test's route from the create card, without its assertions.
     */
    private ToolsChatDemoActivity openAgent() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        idle(3);
        shadowOf(app).clearNextStartedActivities();
        // If no CreateFragment is attached, nothing is clicked and building the screen from a null
        // intent fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CreateFragment) f.requireView().findViewById(R.id.card_video_agent).performClick();
        }
        ToolsChatDemoActivity screen = Robolectric.buildActivity(ToolsChatDemoActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The screen is usable only once its session has been opened.
        idleUntil(() -> screen.getSessionId() != null);
        return screen;
    }

    private static void send(ToolsChatDemoActivity screen, String text) {
        ((EditText) screen.findViewById(R.id.etInput)).setText(text);
        screen.findViewById(R.id.btnSend).performClick();
    }

    /** The chat's last row as the list shows it. */
    private static View row(ToolsChatDemoActivity screen) {
        RecyclerView list = screen.findViewById(R.id.rvChat);
        int position = screen.getChatAdapter().getItems().size() - 1;
        // Scrolling and idling bind the last row; without them findViewHolderForAdapterPosition
        // can return null.
        list.scrollToPosition(position);
        idle(1);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static ChatMessageItem last(ToolsChatDemoActivity screen) {
        List<ChatMessageItem> items = screen.getChatAdapter().getItems();
        // Throws if the chat has no rows.
        return items.get(items.size() - 1);
    }

    private static void idle(int seconds) {
        // Advances the main looper's clock by the given seconds, running the tasks that fall due
        // within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Runs the main looper (and lets the app's HTTP threads answer) until the condition holds. */
    private static void idleUntil(BooleanSupplier condition) {
        // Delegates to Idle.until with a fixed bound of 20000.
        Idle.until(condition, 20000);
    }

    /** The character dialog's recreate asks the image service for the character once more. */
    @Test
    public void aCharactersRegenerateFromItsDialogDrawsANewImage() throws Exception {
        drawingImageService();
        ToolsChatDemoActivity screen = scriptAndCharacters();
        // Waits until the character is img-1 and no longer loading, so the dialog opens on a
        // finished picture.
        idleUntil(() -> "agent/img-1.png".equals(screen.getChatState().getCharacters().get(0).getImageOssObject())
                && !screen.getChatState().getCharacters().get(0).isLoading());
        RecyclerView characters = row(screen).findViewById(R.id.rvCharacters);
        characters.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layoutCharacterImage).performClick();
        idleUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("CharacterPortraitDialog") != null);
        // A further second lets the dialog create its view before requireView reads it.
        idle(1);
        Fragment dialog = screen.getSupportFragmentManager().findFragmentByTag("CharacterPortraitDialog");
        dialog.requireView().findViewById(R.id.tvChatRecreate).performClick();
        // The redraw is the next task, img-2.
        idleUntil(() -> "agent/img-2.png".equals(screen.getChatState().getCharacters().get(0).getImageOssObject()));
        assertTrue(((String) server.state.get("img-2")).contains("Robot in a studio"));
        // The loading flag must be cleared once the redraw has arrived.
        assertTrue(!screen.getChatState().getCharacters().get(0).isLoading());
    }

    /** The storyboard edit dialog's AI edit draws the storyboard again from the typed text. */
    @Test
    public void aStoryboardsRegenerateFromItsEditDialogDrawsANewFrame() throws Exception {
        drawingImageService();
        ToolsChatDemoActivity screen = voiceCard();
        row(screen).findViewById(R.id.btn_voice_confirm).performClick();
        idleUntil(() -> last(screen) instanceof ChatMessageItem.AI.Storyboard
                && ((ChatMessageItem.AI.Storyboard) last(screen)).getStoryboards().stream().allMatch(b -> b.getImageOssObject() != null));
        // Kept so that a new object can be told apart from the first drawing.
        String drawn = screen.getChatState().getStoryboards().get(0).getImageOssObject();
        row(screen).findViewById(R.id.ivStoryboardEdit).performClick();
        idleUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("StoryboardEditDialog") != null);
        idle(1);
        View dialog = screen.getSupportFragmentManager().findFragmentByTag("StoryboardEditDialog").requireView();
        ((EditText) dialog.findViewById(R.id.et_storyboard_ai)).setText("The studio at night");
        dialog.findViewById(R.id.iv_storyboard_ai_send).performClick();
        // Done only when the first board has stopped loading and holds a different object from the
        // one first drawn.
        idleUntil(() -> {
            StoryboardImageResult board = screen.getChatState().getStoryboards().get(0);
            return !board.isLoading() && board.getImageOssObject() != null && !board.getImageOssObject().equals(drawn);
        });
        String redrawn = screen.getChatState().getStoryboards().get(0).getImageOssObject();
        // The redrawn task's stored prompt must include the typed text.
        assertTrue(((String) server.state.get(redrawn.replace("agent/", "").replace(".png", ""))).contains("The studio at night"));
    }

    /** A clip the video service failed is made again by the video row's retry. */
    @Test
    public void aFailedVideosRetryMakesItAgain() throws Exception {
        drawingImageService();
        // Batch n names its clips vid-n0, vid-n1, ...
        java.util.concurrent.atomic.AtomicInteger batches = new java.util.concurrent.atomic.AtomicInteger();
        server.on("POST", API + "/videos/v2/batch", request -> {
            // incrementAndGet makes the first batch 1 and the retry batch 2.
            int batch = batches.incrementAndGet();
            List<Map<String, Object>> ids = new ArrayList<>();
            for (Object item : (List<?>) new Gson().fromJson(request.body, Map.class).get("items")) {
                // Worked example: the first batch's two items get vid-10 and vid-11; retrying one
                // clip is batch 2, item 0, which gives vid-20.
                ids.add(Map.of("task_id", "vid-" + batch + ids.size()));
            }
            return Map.of("task_ids", ids);
        });
        // The first batch's second clip fails; every other clip is made.
        server.on("POST", API + "/videos/v2/batch/query", request -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Object id : (List<?>) new Gson().fromJson(request.body, Map.class).get("task_ids")) {
                // Only vid-11, the first batch's second clip, fails, so the retry's vid-20
                // succeeds.
                items.add(id.equals("vid-11")
                        ? Map.of("task_id", id, "state", -1, "code", 500, "message", "failed")
                        : Map.of("task_id", id, "state", 1, "video_url", server.url() + "/files/" + id + ".mp4", "video_oss_object", "agent/" + id + ".mp4"));
            }
            return Map.of("items", items);
        });
        ToolsChatDemoActivity screen = voiceCard();
        row(screen).findViewById(R.id.btn_voice_confirm).performClick();
        idleUntil(() -> last(screen) instanceof ChatMessageItem.AI.Storyboard
                && ((ChatMessageItem.AI.Storyboard) last(screen)).getStoryboards().stream().allMatch(b -> b.getImageOssObject() != null));
        row(screen).findViewById(R.id.btnConfirmStoryboard).performClick();
        idleUntil(() -> last(screen) instanceof ChatMessageItem.AI.Video
                && ((ChatMessageItem.AI.Video) last(screen)).getVideos().stream().noneMatch(v -> v.isLoading()));
        assertEquals(VideoTaskStatus.FAILED, screen.getChatState().getVideos().get(1).getStatus());

        row(screen).findViewById(R.id.tvRetryFailedStoryboards).performClick();
        idleUntil(() -> screen.getChatState().getVideos().get(1).getStatus() == VideoTaskStatus.SUCCEEDED);
        // The retried clip now holds vid-20, while the made clip 0 keeps vid-10.
        assertEquals("agent/vid-20.mp4", screen.getChatState().getVideos().get(1).getQueryResponse().getVideoOssObject());
        assertEquals("agent/vid-10.mp4", screen.getChatState().getVideos().get(0).getQueryResponse().getVideoOssObject());
    }

    /**
     * A chat whose videos are still being made is left for an earlier chat through the history;
     * on a later visit the history opens it again and its videos are polled once more
     * (agent/chat/ResumePendingTasks) until the server has made them.
     */
    @Test
    public void aReopenedChatPollsItsVideosUntilMade() throws Exception {
        drawingImageService();
        // Returns fixed ids for any batch.
        server.on("POST", API + "/videos/v2/batch", request -> Map.of("task_ids", List.of(Map.of("task_id", "vid-1"), Map.of("task_id", "vid-2"))));
        // The videos stay in the making until the server has made them (state "made").
        server.on("POST", API + "/videos/v2/batch/query", request -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Object id : (List<?>) new Gson().fromJson(request.body, Map.class).get("task_ids")) {
                // Until the "made" flag is set, each task reports state 0 and stays in the making.
                items.add(server.state.containsKey("made")
                        ? Map.of("task_id", id, "state", 1, "video_url", server.url() + "/files/" + id + ".mp4", "video_oss_object", "agent/" + id + ".mp4")
                        : Map.of("task_id", id, "state", 0));
            }
            return Map.of("items", items);
        });
        server.on("POST", "/app/reccloud/v2/other/resource/exists", request -> Map.of("exists", true));
        // The first visit's session is kept as earlier, a chat to switch to later; a new chat is
        // then opened and this screen finished.
        ToolsChatDemoActivity first = openAgent();
        String earlier = first.getSessionId();
        first.findViewById(R.id.ivNewChat).performClick();
        idleUntil(() -> first.getSessionId() != null && !first.getSessionId().equals(earlier));
        first.finish();

        // The walk builds a fresh screen for the chat whose videos will be left unfinished.
        ToolsChatDemoActivity screen = voiceCard();
        String making = screen.getSessionId();
        row(screen).findViewById(R.id.btn_voice_confirm).performClick();
        idleUntil(() -> last(screen) instanceof ChatMessageItem.AI.Storyboard
                && ((ChatMessageItem.AI.Storyboard) last(screen)).getStoryboards().stream().allMatch(b -> b.getImageOssObject() != null));
        row(screen).findViewById(R.id.btnConfirmStoryboard).performClick();
        // Both clips must have task ids and still be loading, since the query reports them unmade.
        idleUntil(() -> screen.getChatState().getVideos().size() == 2
                && screen.getChatState().getVideos().stream().allMatch(v -> v.getTaskId() != null && v.isLoading()));
        // Switching to earlier leaves the chat while its videos are still being made.
        openHistory(screen, earlier);
        screen.finish();

        ToolsChatDemoActivity again = openAgent();
        // The later visit reopens that chat from the history.
        openHistory(again, making);
        assertEquals(2, again.getChatState().getVideos().size());
        // Right after reopening, both videos still hold their task ids and are loading.
        assertTrue(again.getChatState().getVideos().stream().allMatch(v -> v.isLoading() && v.getTaskId() != null));
        // From here on, the query route reports every task made.
        server.state.put("made", true);
        idleUntil(() -> again.getChatState().getVideos().stream().allMatch(v -> v.getStatus() == VideoTaskStatus.SUCCEEDED));
        assertEquals("agent/vid-2.mp4", again.getChatState().getVideos().get(1).getQueryResponse().getVideoOssObject());
        // The chat's last Video row must hold videos equal to the chat state's list.
        assertEquals(again.getChatState().getVideos(), ((ChatMessageItem.AI.Video) lastOf(again, ChatMessageItem.AI.Video.class)).getVideos());
    }

    /**
     * The material library's add card opens the add sheet, whose picker takes a picture from the
     * device; named and submitted, it is uploaded and made a library asset, which the library lists.
     */
    @Test
    public void aMaterialIsAddedToTheLibrary() throws Exception {
        DeviceMedia.serveStorage(server);
        // One list backs the listing, creation and lookup routes, so created assets appear in the
        // library.
        List<Map<String, Object>> nodes = new ArrayList<>();
        server.on("GET", API + "/assets/nodes", request -> Map.of("total", nodes.size(), "items", nodes));
        server.on("POST", API + "/assets/from-resource", request -> {
            Map<?, ?> body = new Gson().fromJson(request.body, Map.class);
            // Ids run node-1, node-2 and so on, in order of creation.
            String id = "node-" + (nodes.size() + 1);
            nodes.add(Map.of("node_id", id, "node_type", "asset", "asset_kind", body.get("asset_kind"), "name", body.get("name"),
                    "media", List.of(Map.of("resource_id", "res-" + id, "url", server.url() + "/files/" + id + ".png"))));
            return Map.of("node_id", id);
        });
        // An unknown id fails with 404.
        server.on("GET", API + "/assets/nodes/{id}", request -> nodes.stream().filter(n -> n.get("node_id").equals(request.param("id"))).findFirst()
                .orElseThrow(() -> new ReplacementServer.Failure(404, "no such node")));
        ToolsChatDemoActivity screen = openAgent();
        // Permissions are granted before the picker is opened.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        screen.findViewById(R.id.layoutMaterialLibrary).performClick();
        idle(1);
        androidx.fragment.app.DialogFragment library = (androidx.fragment.app.DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("AgentMaterialLibraryDialog");
        RecyclerView materials = library.requireView().findViewById(R.id.rv_materials);
        // The list inside the dialog is measured and laid out by hand, 1080 wide and at most 1920
        // tall, so its view holders exist; the add card at position 0 is then clicked.
        materials.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        materials.layout(0, 0, 1080, materials.getMeasuredHeight());
        materials.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(1);
        // The picker's intent is recorded by Robolectric rather than launched.
        android.content.Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        android.net.Uri picture = android.net.Uri.parse("content://media/external/images/media/8");
        DeviceMedia.holdPicture(app, picture);
        // Delivers the picked uri as the picker's result.
        shadowOf(screen).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(picture));
        app.agent.MaterialAddDialog sheet = (app.agent.MaterialAddDialog) library.getChildFragmentManager().findFragmentByTag("AgentMaterialAddDialog");
        // Waits until the sheet's imageUrl field has been set from the picked picture.
        idleUntil(() -> sheet.imageUrl != null);
        ((EditText) sheet.requireView().findViewById(R.id.et_name)).setText("Robot");
        // Waits for the submit view to become enabled after the name is typed.
        idleUntil(() -> sheet.requireView().findViewById(R.id.tv_submit).isEnabled());
        sheet.requireView().findViewById(R.id.tv_submit).performClick();
        idleUntil(() -> screen.getVideoConfigViewModel().getMaterialLibrary().getValue() != null
                && screen.getVideoConfigViewModel().getMaterialLibrary().getValue().stream().anyMatch(m -> m.getTitle().equals("Robot")));
        // The created asset was sent with kind role.
        assertEquals("role", nodes.get(0).get("asset_kind"));
        // The sheet is removed once the asset is listed.
        idleUntil(() -> !sheet.isAdded());
    }

    /** Opens the history panel and the chat [sessionId] from it. */
    private static void openHistory(ToolsChatDemoActivity screen, String sessionId) {
        // Waits for the panel's records to include the wanted session.
        screen.findViewById(R.id.ivHistory).performClick();
        idleUntil(() -> screen.getHistoryPanelController().getRecords().stream().anyMatch(r -> r.getSessionId().equals(sessionId)));
        RecyclerView list = screen.findViewById(R.id.rvHistoryList);
        int position = 0;
        while (!screen.getHistoryPanelController().getRecords().get(position).getSessionId().equals(sessionId)) position++;
        list.scrollToPosition(position);
        idle(1);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The click counts as done only once the screen has switched to that session.
        idleUntil(() -> sessionId.equals(screen.getSessionId()));
    }

    /**
     * Searches from the end; returns null when no row is of the given type.
     */
    private static ChatMessageItem lastOf(ToolsChatDemoActivity screen, Class<?> type) {
        List<ChatMessageItem> items = screen.getChatAdapter().getItems();
        for (int i = items.size() - 1; i >= 0; i--) {
            if (type.isInstance(items.get(i))) return items.get(i);
        }
        return null;
    }
}
