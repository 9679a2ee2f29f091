/*
 * Retries a subtitle-remover task by sending RetrySubtitleRemoverTask for its taskId, then on the
 * main dispatcher runs ResetTaskStateAction on success or FailureNotifyAction with the failure
 * result. Failures arrive as ApiResult values; nothing here catches exceptions, so any thrown by
 * sendRequest reach the caller.
 */
package app.history

import com.melvovan.reccloud.http.data.ApiResult
import com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverTaskListItem
import app.api.RetrySubtitleRemoverTask
import app.api.SubtitleRemoverManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine for processing subtitle remover task
 */
suspend fun SubtitleRemoveHistoryFragment.subtitleRemoverTaskCoroutine(
    item: SubtitleRemoverTaskListItem,
) {
    val taskId = item.taskId
    when (val result = SubtitleRemoverManager.sendRequest(RetrySubtitleRemoverTask(taskId))) {
        is ApiResult.Success -> {
            withContext(Dispatchers.Main, ResetTaskStateAction(item, this@subtitleRemoverTaskCoroutine, null) as suspend CoroutineScope.() -> Any?)
        }

        is ApiResult.Failure -> {
            withContext(Dispatchers.Main, FailureNotifyAction(this@subtitleRemoverTaskCoroutine, result, null) as suspend CoroutineScope.() -> Any?)
        }
    }
}
