/*
 * Repeatedly fetches a generation's detail while its local state is queued or generating, and
 * passes each reply to the view model. The loop ends when the scope is cancelled, the user logs
 * out, the message is gone and was never submitted, or the mapped state is no longer queued or
 * generating. It also ends after five consecutive failures, which mark the message POLLING_PAUSED.
 * completedIds serves here as a per-message count of consecutive failures, and a success removes
 * the entry to reset the count.
 */
package ralmevex

import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.http.data.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Polls the generation of [messageId] every 3 seconds while it is queued or generating.
 * Polling pauses after five failed requests in a row.
 */

internal suspend fun pollGenerationStatusJob(
    scope: CoroutineScope,
    first: Boolean,
    viewModel: AIVideoViewModel,
    messageId: String,
) {

    // A repeated call waits one interval before its first request, while the first call queries at
    // once.
    if (!first) {
        delay(3000L)
    }
    while (scope.isActive && viewModel.loggedIn) {
        val currentMessage = viewModel.findMessage(messageId)
        val generation = currentMessage?.state
        // A message not yet in the local list is still polled if its id is in submittedIds.
        if (generation == null && messageId !in viewModel.submittedIds) {
            break
        }
        if (generation != null && generation != AnalyticsStatus.QUEUED && generation != AnalyticsStatus.GENERATING) {
            break
        }

        val result = withContext(Dispatchers.IO) {
            fetchMessageDetailJob(viewModel, messageId)
        }
        when (result) {
            is ApiResult.Success -> {
                viewModel.completedIds.remove(messageId)
                val data = result.data
                val generation = data.generation
                // Server state codes: 0 queued, 1 finished, -1 failed, -16 content violation, others still running.
                val nextStatus = when (generation.state) {
                    0 -> AnalyticsStatus.QUEUED
                    // A finished state without a video URL counts as RESULT_INVALID, not SUCCESS.
                    1 -> if (generation.videoUrl.isNullOrBlank()) {
                        AnalyticsStatus.RESULT_INVALID
                    } else {
                        AnalyticsStatus.SUCCESS
                    }
                    -16 -> AnalyticsStatus.CONTENT_VIOLATION
                    -1 -> AnalyticsStatus.FAILED
                    else -> AnalyticsStatus.GENERATING
                }
                // The detail is applied before the stop check, so the final server state always
                // reaches the view model.
                viewModel.applyGenerationDetail(messageId, data)
                if (nextStatus != AnalyticsStatus.QUEUED && nextStatus != AnalyticsStatus.GENERATING) {
                    break
                }
            }

            is ApiResult.Failure -> {
                // Example: after three earlier failures this gives 4, and the next consecutive
                // failure gives 5 and stops polling.
                val count = viewModel.completedIds.getOrDefault(messageId, 0) + 1
                viewModel.completedIds[messageId] = count
                Logger.e(
                    "AIVideoViewModel",
                    "Poll generation failed: messageId=$messageId, failureCount=$count, " +
                        "status=${result.status}, message=${result.message}"
                )
                if (count >= 5) {
                    // The status is changed only if the message still exists locally.
                    if (viewModel.findMessage(messageId) != null) {
                        viewModel.updateMessageStatus(messageId, AnalyticsStatus.POLLING_PAUSED)
                    }
                    break
                }
            }
        }
        delay(3000L)
    }
}
