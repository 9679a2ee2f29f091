/*
 * Queries the progress of all unfinished subtitle-remover tasks in one request and, on success,
 * applies it to the fragment on the main dispatcher. FetchProgressJob wraps this call as a
 * coroutine block.
 */
package app.history

import app.api.SubtitleRemoverManager
import com.melvovan.reccloud.http.data.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchProgress(unfinishedIds: List<String>, fragment: SubtitleRemoveHistoryFragment) {
    val manager = SubtitleRemoverManager
    // Task ids are sent comma-joined, so ["t1", "t2"] becomes "t1,t2".
    val result = manager.queryProgress(unfinishedIds.joinToString(separator = ","))
    // A failure is ignored, so the rows keep their last progress.
    when (result) {
        is ApiResult.Success<*> -> withContext(Dispatchers.Main) { applyProgress(result, fragment) }

        is ApiResult.Failure -> {
        }
    }
}

/** The block PollTimerTask kind 0 launches: [fetchProgress] of [unfinishedIds] for [fragment]. */
class FetchProgressJob(
    private val unfinishedIds: List<String>,
    private val fragment: SubtitleRemoveHistoryFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fetchProgress(unfinishedIds, fragment)
}
