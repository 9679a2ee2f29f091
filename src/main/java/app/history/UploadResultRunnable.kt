package app.history

import app.upload.FileUploadTask

/**
 * Ends the upload of [task] on its subtitle-removal row: mode 0 marks it failed (state -1), any
 * other mode stores the uploaded file on the row and reloads the list, where the created task
 * replaces it.
 */
class UploadResultRunnable(
    private val fragment: SubtitleRemoveHistoryFragment,
    private val task: FileUploadTask,
    private val mode: Int,
) : Runnable {
    override fun run() {
        if (mode == 0) {
            SubtitleRemoveHistoryFragment.updateTaskState(fragment, task, -1, 0)
            return
        }
        // Only a local row with the same file id gets the uploaded file. With no match nothing is
        // stored, and the state update still runs.
        fragment.taskItems.firstOrNull { it.isLocalFile && it.localFileBean?.id == task.localFile.id }
            ?.localFileBean = task.localFile
        SubtitleRemoveHistoryFragment.updateTaskState(fragment, task, 4, 100)
        // The list is reloaded only while the fragment is attached.
        if (fragment.isAdded) fragment.reloadTasks()
    }
}
