/*
 * Applies a SpaceDownloadTask's end or progress to the matching TVInfo entries of a
 * TextVideoHistoryFragment and redraws their rows. The constructor picks the mode: (progress,
 * fragment, task) sets action 0 for the end of a download, and (fragment, task, progress) sets
 * action 1 for a progress step. An entry matches when either its uniqid or its task_id equals the
 * task file's uniqid, and every match is updated.
 */
package app.history;

import android.text.TextUtils;
import androidx.recyclerview.widget.RecyclerView;
import app.request.SpaceDownloadTask;
import app.util.ToastUtils;
import com.melvovan.reccloud.R;
import com.melvovan.reccloud.http.data.textvideo.TVInfo;
import com.melvovan.reccloud.ui.page.history.TextVideoHistoryFragment;
import java.util.Iterator;

public final class TextVideoDownloadUpdater implements Runnable {
    /**
     * Fixed by the constructor used: 0 ends the download, 1 records progress; run treats any value
     * other than 0 as progress.
     */
    public final int action;
    public final int progress;
    public final TextVideoHistoryFragment fragment;
    public final SpaceDownloadTask task;

    public TextVideoDownloadUpdater(int progress, TextVideoHistoryFragment textVideoHistoryFragment, SpaceDownloadTask downloadTask) {
        this.action = 0;
        this.progress = progress;
        this.fragment = textVideoHistoryFragment;
        this.task = downloadTask;
    }

    @Override
    public final void run() {
        String task_id;
        switch (this.action) {
            case 0:
                TextVideoHistoryFragment textVideoHistoryFragment = this.fragment;
                int i = this.progress;
                // This code only adds an error toast; the reset below still runs for every code.
                if (19911 == i) {
                    ToastUtils.showOnMainThread(textVideoHistoryFragment.requireActivity(), textVideoHistoryFragment.getString(R.string.key_file_error), false);
                }
                Iterator it = textVideoHistoryFragment.getDataList().iterator();
                while (it.hasNext()) {
                    TVInfo next = (TVInfo) it.next();
                    String uniqid = next.getUniqid();
                    SpaceDownloadTask downloadTask = this.task;
                    // The key is uniqid when that already equals the task's id, otherwise task_id.
                    // E.g. task id "b", entry uniqid "a", task_id "b": key "b", so it matches.
                    if (TextUtils.equals(uniqid, downloadTask.fileBean.getUniqid())) {
                        task_id = next.getUniqid();
                    } else {
                        task_id = next.getTask_id();
                    }
                    if (TextUtils.equals(task_id, downloadTask.fileBean.getUniqid())) {
                        // Not canceled ends at status -1, canceled returns to 0; progress is
                        // cleared to 0 in both cases.
                        if (!this.task.canceled) {
                            next.setDownloadStatus(-1);
                        } else {
                            next.setDownloadStatus(0);
                        }
                        next.setDownloadProgress(0);
                        RecyclerView.Adapter adapter = textVideoHistoryFragment.getAdapter();
                        if (adapter != null) {
                            // The row is found by the entry's position in the same list, so only
                            // that row redraws; a missing adapter skips the redraw.
                            adapter.notifyItemChanged(textVideoHistoryFragment.getDataList().indexOf(next));
                        }
                    }
                }
                return;
            default:
                TextVideoHistoryFragment textVideoHistoryFragment2 = this.fragment;
                // Same uniqid-or-task_id matching as the branch above, here for a progress step.
                for (Object item : textVideoHistoryFragment2.getDataList()) {
                    TVInfo tVInfo = (TVInfo) item;
                    String task_id2 = tVInfo.getUniqid();
                    SpaceDownloadTask downloadTask2 = this.task;
                    if (TextUtils.equals(task_id2, downloadTask2.fileBean.getUniqid())) {
                        task_id2 = tVInfo.getUniqid();
                    } else {
                        task_id2 = tVInfo.getTask_id();
                    }
                    if (TextUtils.equals(task_id2, downloadTask2.fileBean.getUniqid())) {
                        // E.g. progress 75 stores 75 and sets status 1 on every matching entry.
                        tVInfo.setDownloadProgress(this.progress);
                        tVInfo.setDownloadStatus(1);
                        RecyclerView.Adapter adapter2 = textVideoHistoryFragment2.getAdapter();
                        if (adapter2 != null) {
                            adapter2.notifyItemChanged(textVideoHistoryFragment2.getDataList().indexOf(tVInfo));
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
    public TextVideoDownloadUpdater(TextVideoHistoryFragment textVideoHistoryFragment, SpaceDownloadTask downloadTask, int progress) {
        this.action = 1;
        this.fragment = textVideoHistoryFragment;
        this.task = downloadTask;
        this.progress = progress;
    }
}
