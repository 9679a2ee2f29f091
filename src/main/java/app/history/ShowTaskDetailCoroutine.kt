/*
 * Prepares a task's download. It hides the loading dialog and rejects a missing or blank file id
 * with a toast; otherwise it asks for file permission with a callback that carries the file's
 * details.
 */
package app.history

import android.view.View
import app.common.PermissionRequester
import app.network.SubtitleRemoveCallback
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverTaskDetailResponse
import com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverTaskListItem

fun showTaskDetailCoroutine(items: SubtitleRemoverTaskDetailResponse,
    task: SubtitleRemoverTaskListItem,
    fileId: String?,
    fragment: SubtitleRemoveHistoryFragment
) {

    fragment.hideLoadingDialog()
    
    if (fileId == null || fileId.isBlank()) {
        ToastUtils.showOnMainThread(
            fragment.requireContext(),
            fragment.getString(R.string.home_st_ai_content_tips_erro_2),
            false
        )
        return
    }
    // Detail values win over list-item values and fall back to empty text; the duration serves as
    // the size, with null read as 0.
    val fileName = items.title ?: task.title ?: ""
    val fileSize = (task.duration ?: 0).toLong()
    val imageUrl = items.coverUrl ?: task.coverUrl ?: ""
    fragment.binding.ivDownSuccess.llDownSuccess.visibility = View.GONE

    PermissionRequester.requestFilePermission(
        fragment.requireActivity(),
        3,
        SubtitleRemoveCallback(fragment, task, fileId, fileName, fileSize, imageUrl)
    )
}
