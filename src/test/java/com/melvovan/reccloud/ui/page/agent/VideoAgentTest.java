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

import com.google.gson.Gson;
import com.melvovan.reccloud.R;
import com.melvovan.reccloud.ui.page.NewMainActivity;
import com.melvovan.reccloud.ui.page.agent.adapters.ChatMessageItem;
import com.pelnemex.common.business.api.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.common.LoginManager;
import com.melvovan.reccloud.ui.page.agent.storage.AgentConversationRecord;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import app.ui.home.CreateFragment;
import stubserver.ReplacementServer;
import testsupport.AppStartup;
import testsupport.Idle;
import testsupport.StoredUser;

/**
 * J09: from the create tab's video agent card, a typed idea goes to the agent's language model
 * (with the system prompt of the screen's scene), the model's streamed answer is shown in the chat,
 * and the answered chat is stored in the app database.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoAgentTest {

    private static final String API = "/app/reccloud/v2/ai/agent";
    private final Application app = RuntimeEnvironment.getApplication();
    private ReplacementServer server;

    @Before
    public void start() throws Exception {
        AppStartup.run();
        server = ReplacementServer.start();
        AppConfig.setCommonHost(server.url());
        server.on("GET", API + "/prompts", request -> List.of(Map.of("scene", request.param("scene"),
                "model", "model-" + request.param("scene"), "system_prompts", "You write videos for " + request.param("scene"),
                "temperature", 0.5, "max_tokens", 800)));
        // The model streams back, in two chunks, which prompt and question it was given.
        server.on("POST", API + "/chat/completions", request -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> body = new Gson().fromJson(request.body, Map.class);
            List<?> messages = (List<?>) body.get("messages");
            String system = (String) ((Map<?, ?>) messages.get(0)).get("content");
            String user = (String) ((Map<?, ?>) messages.get(messages.size() - 1)).get("content");
            String answer = chunk(body.get("model") + " [" + system.split("\n")[0] + "] ") + chunk("about: " + user) + "data: [DONE]\n\n";
            return new ReplacementServer.Raw(200, Map.of("Content-Type", "text/event-stream"), answer.getBytes(StandardCharsets.UTF_8));
        });
        StoredUser.logIn();
    }

    private static String chunk(String content) {
        return "data: " + new Gson().toJson(Map.of("choices", List.of(Map.of("index", 0, "delta", Map.of("content", content))))) + "\n\n";
    }

    @After
    public void stop() throws Exception {
        LoginManager.clearUserInfo();
        AppConfig.setCommonHost(null);
        AppStartup.undo();
        server.close();
    }

    @Test
    public void aTypedIdeaIsAnsweredByTheAgentsModel() throws Exception {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        idle(3);
        shadowOf(app).clearNextStartedActivities();
        View page = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CreateFragment) page = f.requireView();
        }
        page.findViewById(R.id.card_video_agent).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ToolsChatDemoActivity.class.getName(), open.getComponent().getClassName());

        ToolsChatDemoActivity screen = Robolectric.buildActivity(ToolsChatDemoActivity.class, open).setup().get();
        // The screen opens the user's latest chat session (a new one on a first visit) from the database.
        idleUntil(() -> screen.getSessionId() != null);
        ((EditText) screen.findViewById(R.id.etInput)).setText("A robot learns to paint");
        screen.findViewById(R.id.btnSend).performClick();
        idleUntil(() -> screen.getChatAdapter().getItems().size() >= 3 && !(last(screen) instanceof ChatMessageItem.AI.Loading));

        ChatMessageItem.AI.Text answer = new ChatMessageItem.AI.Text(
                "model-seedance2 [You write videos for seedance2] about: A robot learns to paint", null);
        assertEquals(answer, last(screen));

        // A new chat stores the answered one in the app database, where it reopens with the answer.
        String answered = screen.getSessionId();
        screen.findViewById(R.id.ivNewChat).performClick();
        idleUntil(() -> screen.getSessionId() != null && !screen.getSessionId().equals(answered));
        AgentConversationRecord stored = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> screen.getAgentChatRepository().loadConversation(answered, continuation));
        List<ChatMessageItem> items = stored.getItems();
        assertEquals(new ChatMessageItem.User("A robot learns to paint", null), items.get(items.size() - 2));
        assertEquals(answer, items.get(items.size() - 1));
    }

    private static ChatMessageItem last(ToolsChatDemoActivity screen) {
        List<ChatMessageItem> items = screen.getChatAdapter().getItems();
        return items.get(items.size() - 1);
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Runs the main looper (and lets the app's HTTP threads answer) until the condition holds. */
    private static void idleUntil(BooleanSupplier condition) {
        Idle.until(condition, 20000);
    }
}
