package agent.chat;

import android.app.Activity;

import app.exportfile.ChooseAudioDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes the prompts the safety check refused (the results) for the mapped local items and hands
 * them to the sensitive-content flow on the UI thread.
 */
public final class ChatListUpdater implements Function1 {
    public final int mode;
    public final ToolsChatDemoActivity activity;
    public final ArrayList list;

    public ChatListUpdater(ToolsChatDemoActivity toolsChatDemoActivity, ArrayList arrayList, int mode) {
        this.mode = mode;
        this.activity = toolsChatDemoActivity;
        this.list = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        List results = (List) obj;
        // Mode picks the mapper and the refresh mode: 0 uses storyboard and refresh 0, 2 uses
        // video and refresh 2, 3 uses video and refresh 5, and any other value uses video and
        // refresh 6. Each merge keeps the clips the safety check refused, with their words.
        switch (this.mode) {
            case 0: {
                ToolsChatDemoActivity activity = this.activity;
                // Mapping happens off the UI thread; only the refresh is posted.
                ArrayList merged = ToolsChatDemoActivity.mergeResults(activity, ToolsChatDemoActivity.Companion.mapStoryboardResults(this.list), results);
                activity.runOnUiThread(new ListRefreshRunnable(activity, merged, 0));
                return Unit.INSTANCE;
            }
            case 1: {
                Activity activity = this.activity;
                // Mode 1 does no merge; the raw list and the results go to a ChooseAudioDialog of
                // kind 14.
                activity.runOnUiThread(new ChooseAudioDialog(this.list, results, 14, activity));
                return Unit.INSTANCE;
            }
            case 2: {
                ToolsChatDemoActivity activity = this.activity;
                ArrayList merged = ToolsChatDemoActivity.mergeResults(activity, ToolsChatDemoActivity.Companion.mapVideoTaskResults(this.list), results);
                activity.runOnUiThread(new ListRefreshRunnable(activity, merged, 2));
                return Unit.INSTANCE;
            }
            case 3: {
                ToolsChatDemoActivity activity = this.activity;
                // The list holds the retried clips (FailedVideoRetrier), so the video mapper applies.
                ArrayList merged = ToolsChatDemoActivity.mergeResults(activity, ToolsChatDemoActivity.Companion.mapVideoTaskResults(this.list), results);
                activity.runOnUiThread(new ListRefreshRunnable(activity, merged, 5));
                return Unit.INSTANCE;
            }
            default: {
                ToolsChatDemoActivity activity = this.activity;
                ArrayList merged = ToolsChatDemoActivity.mergeResults(activity, ToolsChatDemoActivity.Companion.mapVideoTaskResults(this.list), results);
                activity.runOnUiThread(new ListRefreshRunnable(activity, merged, 6));
                return Unit.INSTANCE;
            }
        }
    }
}
