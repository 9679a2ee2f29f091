/*
 * Deletes a conversation by id through the repository and returns its ApiResult as is.
 */
package ralmevex

import com.melvovan.reccloud.http.data.ApiResult

internal suspend fun AIVideoViewModel.deleteConversation(conversationId: String): ApiResult<Unit> {
    return repository.deleteConversation(conversationId)
}
