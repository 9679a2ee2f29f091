/*
 * Forwards a conversation load to the repository on the caller's dispatcher and returns its
 * ApiResult unchanged.
 */
package ralmevex

import com.melvovan.reccloud.http.data.ApiResult

internal suspend fun loadConversation(
    viewModel: AIVideoViewModel,
    conversationId: String
): ApiResult<*> {
    return viewModel.repository.loadConversation(conversationId)
}
