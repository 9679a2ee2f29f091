package agent.chat;

import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback that receives a list and passes it to the UI thread, since list updates must happen
 * there. mode 0 or any other value is forwarded as mode 0 or 1 of ChatListUpdateRunnable.
 */
public final class ToolsChatMessageHandler implements Function1 {

    public final int mode;
    public final ToolsChatDemoActivity activity;
    public final String sessionId;

    public ToolsChatMessageHandler(ToolsChatDemoActivity toolsChatDemoActivity, String sessionId, int mode) {
        this.mode = mode;
        this.activity = toolsChatDemoActivity;
        this.sessionId = sessionId;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                List items = (List) obj;
                String sessionId = this.sessionId;
                ToolsChatDemoActivity toolsChatDemoActivity = this.activity;
                // The session id and list are captured into the runnable, so they are read later on the
                // UI thread.
                toolsChatDemoActivity.runOnUiThread(new ChatListUpdateRunnable(sessionId, toolsChatDemoActivity, items, 0));
                return Unit.INSTANCE;
            default:
                List items2 = (List) obj;
                String sessionId2 = this.sessionId;
                ToolsChatDemoActivity toolsChatDemoActivity2 = this.activity;
                toolsChatDemoActivity2.runOnUiThread(new ChatListUpdateRunnable(sessionId2, toolsChatDemoActivity2, items2, 1));
                return Unit.INSTANCE;
        }
    }
}
