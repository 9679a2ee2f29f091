/*
 * Fetches one message's generation detail on the IO dispatcher. On success, the id is removed from
 * completedIds and the detail is applied. On failure, the status and message are logged and the
 * message is marked POLLING_PAUSED.
 */
package ralmevex

import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.http.data.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AIVideoViewModel.refreshMessage(localId: String) {
        when (val result = withContext(Dispatchers.IO) { repository.getMessageDetail(localId) }) {
            is ApiResult.Success -> {
                completedIds.remove(localId)
                applyGenerationDetail(localId, result.data)
            }
            is ApiResult.Failure -> {
                Logger.e("AIVideoViewModel", "Manual refresh generation failed: messageId=$localId, status=${result.status}, message=${result.message}")
                updateMessageStatus(localId, AnalyticsStatus.POLLING_PAUSED)
            }
        }
    }
