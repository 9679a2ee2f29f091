/*
 * Runnable that applies a subtitle-removal download event to SubtitleRemoveHistoryFragment's task
 * list. The constructor used fixes the mode: (fragment, task, progress) gives mode 0, a progress
 * update, and (progress, fragment, task) gives mode 1, the end of a failed or canceled download.
 * Both modes find the task item by the download's uniqid, change its download fields and refresh
 * its row through the adapter.
 */
package app.history;

import androidx.recyclerview.widget.RecyclerView;

import app.request.SpaceDownloadTask;
import app.util.ToastUtils;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverTaskListItem;

public final class DownloadProgressRunnable implements Runnable {
    /**
     * Set to 0 or 1 only by the constructors; run treats any value other than 0 as mode 1.
     */
    public final int mode;
    public final SubtitleRemoveHistoryFragment fragment;
    public final SpaceDownloadTask downloadTask;
    /**
     * In mode 0 this is the value passed to setDownloadProgress; in mode 1 it is a code checked
     * against 19911.
     */
    public final int progress;

    public DownloadProgressRunnable(SubtitleRemoveHistoryFragment subtitleRemoveHistoryFragment, SpaceDownloadTask spaceDownloadTask, int progress) {
        this.mode = 0;
        this.fragment = subtitleRemoveHistoryFragment;
        this.downloadTask = spaceDownloadTask;
        this.progress = progress;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        SpaceDownloadTask spaceDownloadTask = this.downloadTask;
        final SubtitleRemoveHistoryFragment subtitleRemoveHistoryFragment = this.fragment;
        switch (mode) {
            case 0:
                String uniqid = spaceDownloadTask.fileBean.getUniqid();
                SubtitleRemoverTaskListItem item = SubtitleRemoveHistoryFragment.findTaskItem(subtitleRemoveHistoryFragment, uniqid);
                if (item != null) {
                    // The item gets the new progress and download status 1. If no item matches the
                    // uniqid, nothing changes; if the adapter is null, the fields change but the
                    // row is not redrawn.
                    item.setDownloadProgress(this.progress);
                    item.setDownloadStatus(1);
                    RecyclerView.Adapter adapter = subtitleRemoveHistoryFragment.adapter;
                    if (adapter != null) {
                        adapter.notifyItemChanged(subtitleRemoveHistoryFragment.taskItems.indexOf(item));
                        break;
                    }
                }
                break;
            default:
                // 19911 is the error code for a broken file
                if (this.progress == 19911) {
                    ToastUtils.showOnMainThread(subtitleRemoveHistoryFragment.requireActivity(), subtitleRemoveHistoryFragment.getString(R.string.key_file_error), false);
                }
                SubtitleRemoverTaskListItem failedItem = SubtitleRemoveHistoryFragment.findTaskItem(subtitleRemoveHistoryFragment, spaceDownloadTask.fileBean.getUniqid());
                if (failedItem != null) {
                    // A canceled download returns the item to status 0, and any other ending marks
                    // it -1; either way its progress drops to 0.
                    failedItem.setDownloadStatus(!spaceDownloadTask.canceled ? -1 : 0);
                    failedItem.setDownloadProgress(0);
                    RecyclerView.Adapter adapter2 = subtitleRemoveHistoryFragment.adapter;
                    if (adapter2 != null) {
                        adapter2.notifyItemChanged(subtitleRemoveHistoryFragment.taskItems.indexOf(failedItem));
                    }
                }
                // Runs even when no item matched, so every mode-1 run clears the uniqid's entry
                // from taskIdMap.
                subtitleRemoveHistoryFragment.taskIdMap.remove(spaceDownloadTask.fileBean.getUniqid());
                break;
        }
    }

    public DownloadProgressRunnable(int progress, SubtitleRemoveHistoryFragment subtitleRemoveHistoryFragment, SpaceDownloadTask spaceDownloadTask) {
        this.mode = 1;
        this.progress = progress;
        this.fragment = subtitleRemoveHistoryFragment;
        this.downloadTask = spaceDownloadTask;
    }
}
