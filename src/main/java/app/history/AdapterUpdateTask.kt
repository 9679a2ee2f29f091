package app.history

import android.text.TextUtils
import app.request.SpaceDownloadTask
import app.util.ToastUtils
import com.melvovan.reccloud.R

/**
 * Main-thread update of the video-replica history rows for a space download, as for the other
 * history lists: built with (status, fragment, task) it ends the download (failure or cancel),
 * built with (fragment, task, progress) it is a progress tick. Rows match the task's file by
 * uniqid.
 */
class AdapterUpdateTask private constructor(
    private val action: Int,
    private val value: Int,
    private val fragment: QuaveRioHistoryFragment,
    private val task: SpaceDownloadTask
) : Runnable {

    /** The download ended; [status] 19911 means the file could not be read. */
    constructor(status: Int, fragment: QuaveRioHistoryFragment, task: SpaceDownloadTask) :
        this(0, status, fragment, task)

    /** The download is at [progress] percent. */
    constructor(fragment: QuaveRioHistoryFragment, task: SpaceDownloadTask, progress: Int) :
        this(1, progress, fragment, task)

    override fun run() {
        // The runnable may run after the fragment's view is gone, and then it does nothing.
        if (fragment.view == null) return
        // Only an end with status 19911 shows a toast. Other ends update the rows silently.
        if (action == 0 && value == 19911) {
            ToastUtils.showOnMainThread(fragment.requireActivity(), fragment.getString(R.string.key_file_error), false)
        }
        val adapter = fragment.historyAdapter
        // Every row with the task's uniqid is updated, not just the first.
        adapter.items.forEachIndexed { index, item ->
            if (!TextUtils.equals(item.uniqid, task.fileBean.uniqid)) return@forEachIndexed
            if (action == 0) {
                // A cancel resets the row; any other end marks it failed (-1). Progress is cleared.
                item.downloadStatus = if (task.canceled) 0 else -1
                item.downloadProgress = 0
            } else {
                // Status 1 marks the row as downloading at the given progress.
                item.downloadStatus = 1
                item.downloadProgress = value
            }
            // Each matching row is redrawn at its own index.
            adapter.updateItem(index, item)
        }
    }
}
