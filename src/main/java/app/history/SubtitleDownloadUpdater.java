/*
 * Applies a SpaceDownloadTask's end or progress to the matching entries of a
 * SubtitleHistoryFragment's history list and redraws their rows. The constructor chosen sets the
 * mode: (progress, fragment, task) sets action 0, which ends the download, and (fragment, task,
 * progress) sets action 1, which records progress. An entry matches when its uniqid equals the
 * task file's uniqid, and every matching entry is updated.
 */
package app.history;

import android.text.TextUtils;
import androidx.recyclerview.widget.RecyclerView;
import app.request.SpaceDownloadTask;
import app.util.ToastUtils;
import com.melvovan.reccloud.R;
import com.melvovan.reccloud.http.data.captions.SubtitleHistory;
import java.util.Iterator;

public final class SubtitleDownloadUpdater implements Runnable {
    /**
     * Set only by the constructors: 0 for the end of a download, 1 for a progress step; run treats
     * any value other than 0 as progress.
     */
    public final int action;
    public final int progress;
    public final SubtitleHistoryFragment owner;
    public final SpaceDownloadTask task;

    public SubtitleDownloadUpdater(int progress, SubtitleHistoryFragment subtitleHistoryFragment, SpaceDownloadTask downloadTask) {
        this.action = 0;
        this.progress = progress;
        this.owner = subtitleHistoryFragment;
        this.task = downloadTask;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                SubtitleHistoryFragment subtitleHistoryFragment = this.owner;
                int i = this.progress;
                // This code only adds an error toast; the status reset below runs whatever the
                // code is.
                if (19911 == i) {
                    ToastUtils.showOnMainThread(subtitleHistoryFragment.requireActivity(), subtitleHistoryFragment.getString(R.string.key_file_error), false);
                }
                Iterator it = subtitleHistoryFragment.getHistories().iterator();
                while (it.hasNext()) {
                    SubtitleHistory subtitleHistory = (SubtitleHistory) it.next();
                    if (TextUtils.equals(subtitleHistory.getUniqid(), this.task.fileBean.getUniqid())) {
                        // A task that was not canceled ends at status -1, a canceled one goes back
                        // to 0; progress is cleared to 0 either way.
                        if (!this.task.canceled) {
                            subtitleHistory.setDownloadStatus(-1);
                        } else {
                            subtitleHistory.setDownloadStatus(0);
                        }
                        subtitleHistory.setDownloadProgress(0);
                        RecyclerView.Adapter adapter = subtitleHistoryFragment.getHistoryAdapter();
                        if (adapter != null) {
                            // indexOf finds the entry's position in the same list, so only that
                            // row is redrawn; with no adapter the data changes but nothing
                            // redraws.
                            adapter.notifyItemChanged(subtitleHistoryFragment.getHistories().indexOf(subtitleHistory));
                        }
                    }
                }
                return;
            default:
                SubtitleHistoryFragment subtitleHistoryFragment2 = this.owner;
                Iterator it2 = subtitleHistoryFragment2.getHistories().iterator();
                while (it2.hasNext()) {
                    SubtitleHistory subtitleHistory2 = (SubtitleHistory) it2.next();
                    if (TextUtils.equals(subtitleHistory2.getUniqid(), this.task.fileBean.getUniqid())) {
                        // E.g. a progress of 40 stores 40 and sets status 1 on each matching
                        // entry.
                        subtitleHistory2.setDownloadProgress(this.progress);
                        subtitleHistory2.setDownloadStatus(1);
                        RecyclerView.Adapter adapter2 = subtitleHistoryFragment2.getHistoryAdapter();
                        if (adapter2 != null) {
                            adapter2.notifyItemChanged(subtitleHistoryFragment2.getHistories().indexOf(subtitleHistory2));
                        }
                    }
                }
                return;
        }
    }

    /**
     * Same parameter types as the first constructor in another order; that order alone selects
     * action 1.
     */
    public SubtitleDownloadUpdater(SubtitleHistoryFragment subtitleHistoryFragment, SpaceDownloadTask downloadTask, int progress) {
        this.action = 1;
        this.owner = subtitleHistoryFragment;
        this.task = downloadTask;
        this.progress = progress;
    }
}
