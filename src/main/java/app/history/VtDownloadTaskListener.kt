package app.history

import android.os.Handler
import android.os.Looper

/**
 * Registered by [HostFragment] in RecDownloadManager.taskListeners while the fragment lives; shows the
 * progress of a translation download on the matching history row (downloadStatus 1 while running,
 * -1 when done, 0 after a failure, as the other history lists use it).
 */
class VtDownloadTaskListener(val fragment: HostFragment) {

    private val mainHandler = Handler(Looper.getMainLooper())

    fun onProgress(progress: Int, taskId: String) {
        // Posted to the main looper because the adapter is touched; reaching 100 marks the row
        // done (-1).
        mainHandler.post { updateRow(taskId, if (progress >= 100) -1 else 1, progress) }
    }

    fun onError(code: Int, taskId: String, message: String?) {
        mainHandler.post { updateRow(taskId, 0, 0) }
    }

    private fun updateRow(taskId: String, status: Int, progress: Int) {
        if (!fragment.isAdded) return
        val index = fragment.items.indexOfFirst { it.task_id == taskId }
        // A task missing from the list, for example after a reload, is ignored.
        if (index < 0) return
        val item = fragment.items[index]
        item.downloadStatus = status
        item.downloadProgress = progress
        fragment.adapter?.notifyItemChanged(index)
    }
}
