package com.melvovan.reccloud.ui.page.aivideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melvovan.reccloud.R;
import com.melvovan.reccloud.ui.page.NewMainActivity;
import com.pelnemex.common.business.api.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.common.LoginManager;
import app.common.VipManager;
import ralmevex.AnalyticsStatus;
import ralmevex.GenerationItem;
import ralmevex.TextSource;
import stubserver.ReplacementServer;
import testsupport.AppStartup;
import testsupport.Idle;
import testsupport.StoredUser;

/**
 * J10: from the create tab's AI video tool, a typed prompt is saved as a direct message, its
 * generation is started and polled until the server has made the video, which the chat shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AIVideoTest {

    private static final String API = "/app/reccloud/v2/ai/agent/videos/direct/messages";
    private final Application app = RuntimeEnvironment.getApplication();
    private ReplacementServer server;

    @Before
    public void start() throws Exception {
        AppStartup.run();
        server = ReplacementServer.start();
        AppConfig.setCommonHost(server.url());
        server.on("POST", API, request -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> sent = new Gson().fromJson(request.body, Map.class);
            String messageId = "m" + server.requests.size();
            server.state.put(messageId, sent);
            server.state.put(messageId + ".polls", 0);
            return Map.of("conversation_id", "c-" + messageId, "message_id", messageId);
        });
        server.on("POST", API + "/{id}/generate", request -> detail(request.param("id"), 0));
        // The task runs on the first poll and is done on the second, its video named after it.
        server.on("GET", API + "/{id}/task", request -> {
            String id = request.param("id");
            int polls = (int) server.state.get(id + ".polls") + 1;
            server.state.put(id + ".polls", polls);
            return detail(id, polls >= 2 ? 1 : 2);
        });
        StoredUser.logIn();
    }

    @After
    public void stop() throws Exception {
        LoginManager.clearUserInfo();
        VipManager.clearUserRecCloudCache();
        shadowOf(Looper.getMainLooper()).idle();
        AppConfig.setCommonHost(null);
        AppStartup.undo();
        server.close();
    }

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
        idleUntil(() -> {
            GenerationItem item = generation(screen);
            return item != null && item.getStatus() == AnalyticsStatus.SUCCESS;
        });

        GenerationItem item = generation(screen);
        @SuppressWarnings("unchecked")
        Map<String, Object> sent = (Map<String, Object>) server.state.get(item.getMessageId());
        assertEquals("A cat surfing at sunset", sent.get("prompt"));
        assertEquals(server.url() + "/videos/" + item.getMessageId() + ".mp4", item.getVideoUrl());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_video_result).getVisibility());
    }

    /** With the free trial used up, a video costing more than the user's points is not sent. */
    @Test
    public void aVideoBeyondThePointsBalanceIsRefusedUnsent() {
        server.on("GET", "/app/reccloud/v2/users/{id}", request -> Map.of(
                "user_info", Map.of("user_id", Integer.parseInt(request.param("id")), "telephone", "", "nickname", "Ann", "avatar_url", ""),
                "member_info", Map.of("type", 0, "vip_created_at", 0, "expired_at", 0, "vip_type", 0, "enable_shared", 0, "zombie", 0),
                "quota", Map.of("storage", Map.of("limit", 10, "used", 0), "quantity", Map.of("limit", 5, "used", 0)), "points", Map.of("permanent", 30, "bonus", 9), "extra", ""));
        // 10 points a second for the default 4-second 480p text video: 40 points.
        server.on("GET", "/app/reccloud/v2/ai/agent/equity/conversations", request -> Map.of(
                "common", Map.of("limit", 1, "used", 1),
                "price", Map.of("seedance_20_mini", Map.of("text2video", Map.of("resolution_480p", 10)))));
        AIVideoActivity screen = openFromTheCreateTab();
        idleUntil(() -> screen.getGenerationViewModel().getPointsBalance() != null
                && screen.getGenerationViewModel().getEquityLiveData().getValue() != null);
        ((EditText) screen.findViewById(R.id.et_prompt)).setText("A cat surfing at sunset");
        screen.findViewById(R.id.layout_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(screen.getString(R.string.content_pointsNotEnough_dialog), ShadowToast.getTextOfLatestToast());
        assertFalse(server.requests.contains("POST " + API));
    }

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

    private static GenerationItem generation(AIVideoActivity screen) {
        List<TextSource> messages = screen.getGenerationViewModel().getMessages().getValue();
        for (TextSource message : messages) {
            if (message instanceof GenerationItem) return (GenerationItem) message;
        }
        return null;
    }

    /** Runs the main looper (and lets the app's HTTP threads answer) until the condition holds. */
    private static void idleUntil(BooleanSupplier condition) {
        Idle.until(condition, 20000);
    }
}
