/*
 * Runnable that drives polling for SubtitleRemoveHistoryFragment, with the mode choosing what it
 * does. Mode 0 gathers the task ids of unfinished items. If none remain it stops the poll timer;
 * otherwise it launches FetchProgressJob on the IO dispatcher in the fragment's lifecycle scope.
 * Mode 1 refreshes the list and schedules a mode 2 run 600 ms later, which refreshes once more.
 */
package app.history;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverTaskListItem;

import java.util.ArrayList;
import java.util.Timer;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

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
                ArrayList unfinishedItems = owner.getUnfinishedItems();
                ArrayList taskIds = new ArrayList<>(unfinishedItems.size());
                int size = unfinishedItems.size();
                int i = 0;
                while (i < size) {
                    Object item = unfinishedItems.get(i);
                    i++;
                    taskIds.add(((SubtitleRemoverTaskListItem) item).getTaskId());
                }

                // With no unfinished tasks the timer is cancelled and cleared, so a null
                // owner.pollTimer marks polling as stopped.
                if (taskIds.isEmpty()) {
                    Timer pollTimer = owner.pollTimer;
                    if (pollTimer != null) {
                        pollTimer.cancel();
                    }
                    owner.pollTimer = null;
                } else {
                    LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(owner);
                    BuildersKt.launch(lifecycleScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new FetchProgressJob(taskIds, owner, null));
                }
                return;
            }
            case 1: {
                owner.refreshList();
                // The follow-up refresh goes through the fragment's handler, so it runs on that
                // handler's thread after 600 ms.
                owner.handler.postDelayed(new PollTimerTask(owner, 2), 600L);
                return;
            }
            default:
                owner.refreshList();
                return;
        }
    }
}
