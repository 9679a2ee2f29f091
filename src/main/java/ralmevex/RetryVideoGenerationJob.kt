package ralmevex

import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.http.data.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Resubmits the video generation of [messageId] and applies the outcome to [viewModel].
 */

internal suspend fun retryVideoGenerationJob(
    shouldRefreshPoints: Boolean,
    viewModel: AIVideoViewModel,
    messageId: String,
    previousMessage: GenerationItem,
) {

    val result = withContext(Dispatchers.IO) {
        viewModel.submitVideoMessage(messageId)
    }
    when (result) {
        is ApiResult.Success -> {
            // Quota is marked as reserved only on success. The failure branch passes
            // hasQuotaReserved = false for the same reason.
            if (shouldRefreshPoints) {
                viewModel.markQuotaReserved(messageId)
            }
            viewModel.tracker.reportGenerateClick(
                messageId = messageId,
                mediaState = viewModel.findMediaState(messageId),
                detail = result.data,
            )
            viewModel.updateCard(messageId, result.data)
            viewModel.refreshEquity()
        }

        is ApiResult.Failure -> {
            Logger.e(
                "AIVideoViewModel",
                "Retry AI video generation failed: messageId=$messageId, status=${result.status}, message=${result.message}"
            )
            // A retry of a message that had already succeeded restores that result instead of
            // showing a failure, then scrolls the list to it.
            if (previousMessage.state == AnalyticsStatus.SUCCESS) {
                viewModel.updateMessage(messageId) { previousMessage }
                viewModel.eventLiveData.value = ScrollMessageToBottom(previousMessage.stableId)
            } else {
                viewModel.updateMessage(messageId) { it.withFailure(result) }
            }
            viewModel.handleSubmitFailure(
                result = result,
                hasQuotaReserved = false,
                hasInputImage = viewModel.hasInputImage(messageId),
                mediaState = viewModel.findMediaState(messageId),
            )
        }
    }
}
