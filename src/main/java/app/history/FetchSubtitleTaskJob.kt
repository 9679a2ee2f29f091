package app.history

import app.api.SubtitleRemoverManager
import app.api.SubtitleRemoverTaskDetailRequest
import com.melvovan.reccloud.http.data.ApiResult
import com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverTaskListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads one task's detail and hands the result to the fragment on the main thread, whether it
 * succeeds or fails.
 */
suspend fun CoroutineScope.fetchSubtitleTask(
    item: SubtitleRemoverTaskListItem,
    fragment: SubtitleHistoryFragment,
) {
    val manager = SubtitleRemoverManager
    // The second request field is passed as null.
    val taskResult = manager.getTaskDetail(SubtitleRemoverTaskDetailRequest(item.taskId, null))
    when (taskResult) {
        is ApiResult.Success -> {
            val resp = taskResult.data
            val outputUniqid = resp.outputUniqid
            withContext(Dispatchers.Main) {
                fragment.showTaskDetail(resp, item, outputUniqid)
            }
        }

        is ApiResult.Failure -> {
            withContext(Dispatchers.Main) {
                fragment.onLoadFailure(taskResult)
            }
        }
    }
}
