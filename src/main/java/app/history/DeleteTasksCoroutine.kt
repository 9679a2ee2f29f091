package app.history

import app.api.SubtitleRemoverDeleteCall
import app.api.SubtitleRemoverManager
import app.common.FileUploadTaskManager
import com.melvovan.reccloud.http.data.ApiResult
import com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverTaskListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Local tasks are removed from the upload manager and never sent to the server. Only remote task
 * IDs go into the delete request.
 */
suspend fun deleteTasksCoroutine(
    userId: List<SubtitleRemoverTaskListItem>,
    currentUserId: Int,
    logicalId: Boolean,
    viewModelProvider: SubtitleRemoveHistoryFragment
) {

    userId.filter { list ->
        list.isLocalFile
    }.forEach { list ->
        list.localFileBean?.apply {
            FileUploadTaskManager.removeSubtitleRemoveTask(id)
        }
    }

    val various = userId.filter { list ->
        !list.isLocalFile
    }.map { userId ->
        userId.taskId
    }

    // If every task was local, there is no request, but the caller is still notified as if the
    // delete had finished.
    if (various.isEmpty()) {
        withContext(Dispatchers.Main) {
            notifyEmptyTasks(logicalId, viewModelProvider)
        }
        return
    }

    val httpResult = SubtitleRemoverManager.sendRequest(
        SubtitleRemoverDeleteCall(
            currentUserId, ArrayList<String?>(various)
        )
    )
    // Both outcomes are reported on the main thread.
    when (httpResult) {
        is ApiResult.Failure -> {
            withContext(Dispatchers.Main) {
                notifyDeleteFailure(httpResult, viewModelProvider)
            }
        }
        is ApiResult.Success -> {
            withContext(Dispatchers.Main) {
                notifyDeleteSuccess(logicalId, viewModelProvider)
            }
        }
    }
}
