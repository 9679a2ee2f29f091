/*
 * Deletes subtitle-remover tasks: locally queued items are dropped from the upload task manager,
 * and the remaining items are sent by task id in one delete request. The fragment learns the
 * outcome on the main thread.
 */
package app.history

import app.api.SubtitleRemoverDeleteCall
import app.api.SubtitleRemoverManager
import app.common.FileUploadTaskManager
import com.melvovan.reccloud.http.data.ApiResult
import com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverTaskListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deleteTasksCoroutine(
    items: List<SubtitleRemoverTaskListItem>,
    type: Int,
    batch: Boolean,
    fragment: SubtitleRemoveHistoryFragment
) {

    items.filter { item ->
        item.isLocalFile
    }.forEach { item ->
        item.localFileBean?.apply {
            FileUploadTaskManager.removeSubtitleRemoveTask(id)
        }
    }

    // Local items were handled above, so only remote task ids reach the server, and an all-local
    // selection skips the request entirely.
    val remoteTaskIds = items.filter { item ->
        !item.isLocalFile
    }.map { item ->
        item.taskId
    }

    if (remoteTaskIds.isEmpty()) {
        withContext(Dispatchers.Main) {
            notifyEmptyTasks(batch, fragment)
        }
        return
    }

    val httpResult = SubtitleRemoverManager.sendRequest(
        SubtitleRemoverDeleteCall(
            type, ArrayList<String?>(remoteTaskIds)
        )
    )
    // Both outcomes switch to the main thread before they touch the fragment.
    when (httpResult) {
        is ApiResult.Failure -> {
            withContext(Dispatchers.Main) {
                notifyDeleteFailure(httpResult, fragment)
            }
        }
        is ApiResult.Success -> {
            withContext(Dispatchers.Main) {
                notifyDeleteSuccess(batch, fragment)
            }
        }
    }
}
