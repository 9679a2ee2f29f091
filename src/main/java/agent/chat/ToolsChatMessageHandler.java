package agent.chat;

import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback that receives a list and passes it to the UI thread, since list updates must happen
 * there. index 0 or any other value is forwarded as mode 0 or 1 of ChatListUpdateRunnable.
 */
public final class ToolsChatMessageHandler implements Function1 {

    public final int index;
    public final ToolsChatDemoActivity HttpRequest;
    public final String str;

    public ToolsChatMessageHandler(ToolsChatDemoActivity toolsChatDemoActivity, String str, int i) {
        this.index = i;
        this.HttpRequest = toolsChatDemoActivity;
        this.str = str;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                List items = (List) obj;
                String text = this.str;
                ToolsChatDemoActivity toolsChatDemoActivity = this.HttpRequest;
                // The text and list are captured into the runnable, so they are read later on the
                // UI thread.
                toolsChatDemoActivity.runOnUiThread(new ChatListUpdateRunnable(text, toolsChatDemoActivity, items, 0));
                return Unit.INSTANCE;
            default:
                List items2 = (List) obj;
                String text2 = this.str;
                ToolsChatDemoActivity toolsChatDemoActivity2 = this.HttpRequest;
                toolsChatDemoActivity2.runOnUiThread(new ChatListUpdateRunnable(text2, toolsChatDemoActivity2, items2, 1));
                return Unit.INSTANCE;
        }
    }
}
