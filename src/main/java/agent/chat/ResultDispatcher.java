/*
 * Callback that takes a result list and posts a ToolsChatRefreshRunnable to the UI thread,
 * carrying the activity, the results and the stored map. Modes 0 and 1 pass through unchanged, and
 * any other value becomes mode 2.
 */
package agent.chat;

import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;
import java.util.Map;

public final class ResultDispatcher implements Function1 {
    public final int mode;
    public final ToolsChatDemoActivity activity;
    /**
     * Declared Object, but the only assignment is from the constructor's Map, so the casts to Map
     * below hold.
     */
    public final Object map;

    public ResultDispatcher(ToolsChatDemoActivity toolsChatDemoActivity, Map map, int mode) {
        this.mode = mode;
        this.activity = toolsChatDemoActivity;
        this.map = map;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a List, or this cast throws ClassCastException.
        List results = (List) obj;
        ToolsChatDemoActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                activity.runOnUiThread(new ToolsChatRefreshRunnable(activity, results, (Map) this.map, 0));
                return Unit.INSTANCE;
            case 1:
                activity.runOnUiThread(new ToolsChatRefreshRunnable(activity, results, (Map) this.map, 1));
                return Unit.INSTANCE;
            default:
                activity.runOnUiThread(new ToolsChatRefreshRunnable(activity, results, (Map) this.map, 2));
                return Unit.INSTANCE;
        }
    }
}
