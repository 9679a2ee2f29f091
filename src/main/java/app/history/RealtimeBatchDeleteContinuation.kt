/*
 * Runs a batch delete of realtime transcription tasks through RealtimeSttApi, builds a
 * BatchDeleteOutcome, and posts it to the view model's deleteResultLiveData on the main thread
 * whether the call returns or throws.
 */
package app.history

import app.api.RealtimeSttApi
import api.http.ApiException
import com.melvovan.reccloud.http.data.speechtext.RealtimeBatchDeleteReq
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RealtimeBatchDeleteContinuation(
    private val req: RealtimeBatchDeleteReq,
    private val repository: RealTimeSttHistoryViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val result = RealtimeSttApi.batchDelete(this.req)
            val failedIds = result.failedIds
            // A null failedIds list counts as no failures, so every requested id is then treated
            // as deleted.
            val set = if (failedIds != null) failedIds.toSet() else emptySet<String>()
            // Task ids that the server did not report as failed
            val arrayList = ArrayList<String>()
            // For example, taskIds a, b, c with failedIds b leaves a and c as the deleted list.
            for (next in this.req.taskIds) {
                if (!set.contains(next)) {
                    arrayList.add(next)
                }
            }
            val outcome = BatchDeleteOutcome(true, result.successCount, result.failedCount, result.failedIds, arrayList, null, null, null)
            withContext(Dispatchers.Main) { repository.deleteResultLiveData.value = outcome }
        } catch (e: Exception) {
            // On any exception every requested id is reported failed with zero successes; non-API
            // errors use -1 for status and code.
            val outcome = if (e is ApiException) {
                BatchDeleteOutcome(false, 0, this.req.taskIds.size, this.req.taskIds, ArrayList(), e.status, e.code, e.errorMessage)
            } else {
                BatchDeleteOutcome(false, 0, this.req.taskIds.size, this.req.taskIds, ArrayList(), -1, -1, e.message)
            }
            withContext(Dispatchers.Main) { repository.deleteResultLiveData.value = outcome }
        }
    }
}
