/*
 * Fetches the detail of one subtitle-remover task by its taskId and hands the outcome to the main
 * thread. On success, ShowSubtitleRemoverResult gets the response, the row and the response's
 * outputUniqid. On failure, HandleFragmentFailure gets the fragment and the failure.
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

internal suspend fun loadSubtitleRemoverDetail(
    fileRow: SubtitleRemoverTaskListItem,
    fragment: SubtitleRemoveHistoryFragment
) {
    val taskId = fileRow.taskId
    val api = SubtitleRemoverTaskDetailRequest(taskId, null)
    when (val detailResult = SubtitleRemoverManager.sendRequest(api as suspend () -> Any)) {
        is ApiResult.Success -> {
            // The success payload is assumed to be a SubtitleRemoverTaskDetailResponse; any other
            // type throws ClassCastException.
            val data = detailResult.data as SubtitleRemoverTaskDetailResponse
            val jsonUrl = data.outputUniqid
            withContext(Dispatchers.Main, ShowSubtitleRemoverResult(data, fileRow, jsonUrl, fragment, null) as suspend CoroutineScope.() -> Any?)
        }

        is ApiResult.Failure -> {
            withContext(Dispatchers.Main, HandleFragmentFailure(fragment, detailResult, null) as suspend CoroutineScope.() -> Any?)
        }

    }
}
