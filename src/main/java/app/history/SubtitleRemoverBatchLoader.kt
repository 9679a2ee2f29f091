/*
 * Sends the ids to BatchDeleteTrendingReplicates in chunks of at most 100, so 250 ids become
 * requests of 100, 100 and 50. The first failure is applied on the main thread and stops the loop.
 * Only when every chunk succeeds is the list state applied with the full id list.
 */
package app.history

import app.api.ApiClient
import app.api.BatchDeleteTrendingReplicates
import com.melvovan.reccloud.http.data.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadSubtitleRemoverBatch(
    ids: List<String>,
    stateFlag: Int,
    viewModel: QuaveRioViewModel
) {
    for (chunk in ids.chunked(100)) {
        // Any flag outside 0..1 is clamped to the nearest bound, so 5 is sent as 1.
        val sanitizedFlag = stateFlag.coerceIn(0, 1)
        val api = BatchDeleteTrendingReplicates(chunk, sanitizedFlag, null)
        when (val result = ApiClient.INSTANCE.sendRequest { api.invokeSuspend(Unit)!! }) {
            is ApiResult.Success<*> -> Unit
            is ApiResult.Failure -> {
                withContext(Dispatchers.Main) {
                    viewModel.applyFailureState(result)
                }
                // Chunks sent before the failure are not undone.
                return
            }

        }
    }
    withContext(Dispatchers.Main) {
        viewModel.applyListState(ids)
    }
}
