package app.history

import app.upload.FileUploadTask

/**
 * Shows the upload progress of [task] (a fraction from 0 to 1) on its subtitle-removal row; the
 * row stays in the uploading state 4.
 */
class UploadProgressRunnable(
    private val fragment: SubtitleRemoveHistoryFragment,
    private val task: FileUploadTask,
    private val progress: Float,
) : Runnable {
    override fun run() {
        // The fraction is truncated, so 0.5 shows as 50 and 0.999 as 99.
        SubtitleRemoveHistoryFragment.updateTaskState(fragment, task, 4, (100 * progress).toInt())
    }
}
