/*
 * Runnable that, when run, pushes a fixed state pair for one upload task into
 * SubtitleRemoveHistoryFragment.updateTaskState.
 */
package app.history;

import app.upload.FileUploadTask;

public final class DelayedLoadTask implements Runnable {
    public final int mode;
    public final SubtitleRemoveHistoryFragment owner;
    public final FileUploadTask task;

    public DelayedLoadTask(SubtitleRemoveHistoryFragment owner, FileUploadTask task, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        // Mode 0 passes -1 and 0; any other mode passes 4 and 10.
        switch (this.mode) {
            case 0:
                SubtitleRemoveHistoryFragment.updateTaskState(this.owner, this.task, -1, 0);
                return;
            default:
                SubtitleRemoveHistoryFragment.updateTaskState(this.owner, this.task, 4, 10);
                return;
        }
    }
}
