/*
 * Sends a retry request for one generation message off the main thread and updates the view model
 * from the result. On success it may reserve quota, then reports the click to the tracker, applies
 * the returned detail and refreshes equity. On failure it logs the error and either restores the
 * previous message or marks it failed. It then passes the failure to handleSubmitFailure.
 */
package ralmevex

import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.http.data.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ralmevex.Generation as GenerationItem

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
        viewModel.repository.retryMessage(messageId)
    }
    when (result) {
        is ApiResult.Success -> {
            // Quota is reserved only when the caller asks for it.
            if (shouldRefreshPoints) {
                viewModel.reserveQuota(messageId)
            }
            viewModel.tracker.reportGenerateClick(
                messageId = messageId,
                prompt = viewModel.getMessageId(messageId),
                detail = result.data,
            )
            viewModel.applyGenerationDetail(messageId, result.data)
            viewModel.refreshEquity()
        }

        is ApiResult.Failure -> {
            Logger.e(
                "AIVideoViewModel",
                "Retry AI video generation failed: messageId=$messageId, status=${result.status}, message=${result.message}"
            )
            // When the message had already succeeded, the saved copy is put back and the list
            // scrolls to it. Otherwise the message becomes FAILED, with the server message as the
            // reason.
            if (previousMessage.state == AnalyticsStatus.SUCCESS) {
                viewModel.updateMessage(messageId) { previousMessage }
                viewModel.eventLiveData.value = ScrollMessageToBottom(previousMessage.stableId)
            } else {
                viewModel.updateMessage(messageId) { it.copy(state = AnalyticsStatus.FAILED, failReason = result.message) }
            }
            viewModel.handleSubmitFailure(
                failure = result,
                prepared = false,
                freeTrial = viewModel.hasMediaInputs(messageId),
                messageId = viewModel.getMessageId(messageId),
            )
        }
    }
}
