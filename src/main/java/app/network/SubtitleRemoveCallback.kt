/*
 * Starts a download for a finished subtitle-removal task once the permission callback reports a
 * grant. On a grant it marks the task item as downloading, redraws its row, records which task
 * owns the file id, and hands a FileBean to RecDownloadManager. A denial or a dismissal only shows
 * a toast. Every field except fileSize is held as Any? and cast when used, so a value of the wrong
 * type throws ClassCastException.
 */
package app.network

import android.view.View
import android.view.WindowManager
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverTaskListItem
import app.util.ToastUtils
import callback.ClickCallback
import app.request.RecDownloadManager
import app.history.SubtitleRemoveHistoryFragment

class SubtitleRemoveCallback : ClickCallback {
    @JvmField
    var fragment: Any? = null
    @JvmField
    var task: Any? = null
    @JvmField
    var fileId: Any? = null
    @JvmField
    var fileName: Any? = null
    @JvmField
    var url: Any? = null
    @JvmField
    var fileSize = 0L

    constructor(fragment: Any?, task: Any?, fileId: Any?, fileName: Any?, fileSize: Long, url: Any?) {
        this.fragment = fragment
        this.task = task
        this.fileId = fileId
        this.fileName = fileName
        this.fileSize = fileSize
        this.url = url
    }

    override fun onPermissionGranted() {
        // The fragment is expected to be a SubtitleRemoveHistoryFragment. The screen is kept on
        // while the download runs, and any earlier success banner is hidden.
        val fragment = this.fragment as SubtitleRemoveHistoryFragment
        fragment.requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        fragment.binding.ivDownSuccess.llDownSuccess.visibility = View.GONE
        val task = this.task as SubtitleRemoverTaskListItem
        task.apply {
            // Status is set to 1 and progress to 0 on the shared item, so the adapter redraw that
            // follows shows these reset values.
            downloadStatus = 1
            downloadProgress = 0
        }
        // The row is found with indexOf on the fragment's taskItems, so this item, or one equal to
        // it, must be in that list for the right row to redraw.
        fragment.adapter?.notifyItemChanged(fragment.taskItems.indexOf(task))
        val fileId = this.fileId as String
        // Ties the file id to this task in the fragment's taskIdMap. If the same file id comes
        // again, it replaces the earlier entry.
        fragment.taskIdMap[fileId] = task.taskId
        // Each literal backslash-u0026 escape in the url becomes an ampersand before the download
        // starts. The download is tagged with the source string subtitleRemove.
        RecDownloadManager.runSpaceDownloadTask(
            FileBean(
                fileId,
                fileName as String,
                fileSize,
                0L,
                (url as String).replace("\\u0026", "&"),
                0,
                "",
                21,
                1,
                0L,
                null,
                -1
            ),
            "subtitleRemove"
        )
    }

    /**
     * A denial and a dismissal each only show a main-thread toast, and neither changes the task
     * state.
     */
    override fun onPermissionDenied() {
        val fragment = this.fragment as SubtitleRemoveHistoryFragment
        ToastUtils.showOnMainThread(
            fragment.activity,
            fragment.getString(R.string.permiss_confuse_again_save),
            false
        )
    }

    override fun dismiss() {
        val fragment = this.fragment as SubtitleRemoveHistoryFragment
        ToastUtils.showOnMainThread(
            fragment.activity,
            fragment.getString(R.string.question_no),
            false
        )
    }
}
