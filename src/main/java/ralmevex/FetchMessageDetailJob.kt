package ralmevex

/**
 * Loads the current detail of the generation message [messageId].
 */

internal suspend fun fetchMessageDetailJob(
    viewModel: AIVideoViewModel,
    messageId: String,
    ) = viewModel.repository.fetchMessageDetail(messageId)
