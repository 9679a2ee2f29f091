package app.history;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverTaskListItem;

import java.util.ArrayList;
import java.util.Timer;

/**
 * Mode 0 polls progress for unfinished tasks; mode 1 refreshes and schedules mode 2 to refresh
 * once more after 600 ms; other modes refresh once.
 */
public final class PollTimerTask implements Runnable {
    public final int mode;
    public final SubtitleRemoveHistoryFragment owner;

    public PollTimerTask(SubtitleRemoveHistoryFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        SubtitleRemoveHistoryFragment owner = this.owner;
        switch (this.mode) {
            case 0: {
                ArrayList unfinishedItems = owner.unfinishedItems;
                ArrayList taskIds = new ArrayList<>(ok.t_2.F(unfinishedItems, 10));
                int size = unfinishedItems.size();
                int i = 0;
                while (i < size) {
                    Object item = unfinishedItems.get(i);
                    i++;
                    taskIds.add(((SubtitleRemoverTaskListItem) item).getTaskId());
                }

                // With no unfinished tasks left, the timer is cancelled and cleared so polling
                // stops until it is restarted.
                if (taskIds.isEmpty()) {
                    Timer pollTimer = owner.pollTimer;
                    if (pollTimer != null) {
                        pollTimer.cancel();
                    }
                    owner.pollTimer = null;
                } else {
                    LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(owner);
                    ul.e_2 defaultDispatcher = nl.p0_2.a;
                    nl.e0_2.w(lifecycleScope, ul.d.a, new FetchProgressJob(taskIds, owner, null), 2);
                }
                return;
            }
            case 1: {
                owner.refreshList();
                owner.handler.postDelayed(new PollTimerTask(owner, 2), 600L);
                return;
            }
            default:
                owner.refreshList();
                return;
        }
    }
}
