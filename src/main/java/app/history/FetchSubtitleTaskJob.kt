/*
 * Loads one subtitle-remover task's detail and hands the result to the fragment on the main
 * dispatcher. A success shows the task detail together with its output uniqid, and a failure goes
 * to HandleFragmentFailure.
 */
package app.history

import app.api.SubtitleRemoverManager
import app.api.SubtitleRemoverTaskDetailRequest
import com.melvovan.reccloud.http.data.ApiResult
import com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverTaskDetailResponse
import com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverTaskListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchSubtitleTask(
    item: SubtitleRemoverTaskListItem,
    fragment: SubtitleRemoveHistoryFragment,
) {
    val manager = SubtitleRemoverManager
    // The detail request, built with the task id and null, is passed as the suspend block the
    // manager runs.
    val taskResult = manager.sendRequest(SubtitleRemoverTaskDetailRequest(item.taskId, null) as suspend () -> Any)
    when (taskResult) {
        is ApiResult.Success -> {
            val resp = taskResult.data as SubtitleRemoverTaskDetailResponse
            val outputUniqid = resp.outputUniqid
            // Work on the fragment is done on the main dispatcher.
            withContext(Dispatchers.Main) {
                showTaskDetailCoroutine(resp, item, outputUniqid, fragment)
            }
        }

        is ApiResult.Failure -> {
            // HandleFragmentFailure is the block body; it receives the failed result and runs on
            // Main.
            withContext(Dispatchers.Main, HandleFragmentFailure(fragment, taskResult, null) as suspend CoroutineScope.() -> Any?)
        }
    }
}
