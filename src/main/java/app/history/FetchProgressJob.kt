package app.history

import app.api.SubtitleRemoverManager
import com.melvovan.reccloud.http.data.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchProgress(unfinishedIds: List<String>, fragment: SubtitleRemoveHistoryFragment) {
    val manager = SubtitleRemoverManager
    // Queries all ids in one request as a comma-joined string, for example "a,b".
    val result = manager.queryProgress(unfinishedIds.joinToString(separator = ","))
    when (result) {
        is ApiResult.Success<*> -> withContext(Dispatchers.Main) { applyProgress(result, fragment) }

        is ApiResult.Failure -> {
        }
    }
}
