/*
 * Submits generation for a message and handles the result. On success it may drop the existing
 * messages for that id, then reports the click, applies the returned detail and refreshes equity.
 * On failure it marks the message CREATE_FAILED and passes the failure to the view model's
 * submit-failure handling.
 */
package ralmevex

import com.melvovan.reccloud.http.data.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun createMessage(
    replaceExisting: Boolean,
    viewModel: AIVideoViewModel,
    messageId: String
) {
    // Only the repository call runs on the IO dispatcher, and the result handling below runs back
    // on the caller's dispatcher.
    val result = withContext(Dispatchers.IO) {
        viewModel.repository.generateVideo(messageId)
    }
    when (result) {
        is ApiResult.Success -> {
            if (replaceExisting) {
                AIVideoViewModel.removeMessagesFor(viewModel, messageId)
            }
            val reversedMessageId = viewModel.getMessageId(messageId)
            viewModel.tracker.reportGenerateClick(messageId, reversedMessageId, result.data)
            viewModel.applyGenerationDetail(messageId, result.data)
            viewModel.refreshEquity()
        }
        is ApiResult.Failure -> {
            viewModel.updateMessageStatus(
                messageId,
                AnalyticsStatus.CREATE_FAILED
            )
            viewModel.handleSubmitFailure(
                result,
                prepared = false,
                freeTrial = viewModel.hasMediaInputs(messageId),
                messageId = viewModel.getMessageId(messageId)
            )
        }
    }
}
