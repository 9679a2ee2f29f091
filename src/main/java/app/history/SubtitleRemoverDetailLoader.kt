package app.history

import app.api.SubtitleRemoverManager
import app.api.SubtitleRemoverTaskDetailRequest
import com.melvovan.reccloud.http.data.ApiResult
import com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverTaskListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches detail for one task and hands the result or failure to the fragment on the main thread.
 */
internal suspend fun loadSubtitleRemoverDetail(
    fileRow: SubtitleRemoverTaskListItem,
    fragment: SubtitleRemoveHistoryFragment
) {
    val taskId = fileRow.taskId
    val api = SubtitleRemoverTaskDetailRequest(taskId, null)
    when (val detailResult = SubtitleRemoverManager.httpClient.sendRequest(api)) {
        is ApiResult.Success -> {
            val data = detailResult.data
            // outputUniqid is passed on as the result JSON location.
            val jsonUrl = data.outputUniqid
            withContext(Dispatchers.Main) {
                showSubtitleRemoverResult(data, fileRow, jsonUrl, fragment)
            }
        }

        is ApiResult.Failure -> {
            withContext(Dispatchers.Main) {
                handleFragmentFailure(fragment, detailResult)
            }
        }

    }
}
