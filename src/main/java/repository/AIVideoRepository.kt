package repository

import app.api.ConversationListFetcher
import app.api.DeleteVideoConversation
import app.api.DirectMessageTaskFetcher
import app.api.EquityConversationsFetcher
import app.api.GenerateVideoFromMessage
import app.api.GetEquityConversations
import app.api.ListVideoConversationMessages
import app.api.RetryDirectMessage
import app.api.SendAiVideoMessageContinuation
import app.api.SensitiveWordsParser
import app.api.UpdateConversationTitleContinuation
import com.melvovan.reccloud.http.data.ApiResult
import com.melvovan.reccloud.http.data.aivideo.AIVideoConversationEquityResponse
import com.melvovan.reccloud.http.data.aivideo.AIVideoConversationListResponse
import com.melvovan.reccloud.http.data.aivideo.AIVideoMessageCreatedResponse
import com.melvovan.reccloud.http.data.aivideo.AIVideoMessageDetail
import com.melvovan.reccloud.http.data.aivideo.AIVideoMessageListResponse
import com.melvovan.reccloud.http.data.aivideo.AIVideoSendMessageRequest

/** Data source of the AI video screen; all server calls go through [api]. */
class AIVideoRepository(val api: AIVideoApi = AIVideoApi())

/**
 * The AI video endpoints (`/ai/agent/videos/...`, `/ai/agent/equity/conversations`). Each call runs
 * one request block of app.api through SensitiveWordsParser, so it never throws: a failed request
 * comes back as ApiResult.Failure, carrying the prohibited words when the server rejected the
 * prompt (status 19916).
 */
class AIVideoApi(private val http: SensitiveWordsParser = SensitiveWordsParser.instance) {

    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> call(block: Any): ApiResult<T> =
        http.invokeWithContext(block as suspend () -> Any) as ApiResult<T>

    /** Saves one prompt (with its reference assets) as a message of a direct conversation. */
    suspend fun sendAiVideoMessage(request: AIVideoSendMessageRequest): ApiResult<AIVideoMessageCreatedResponse> =
        call(SendAiVideoMessageContinuation(request, null))

    /** Starts the video generation of a saved message. */
    suspend fun generateVideoFromMessage(messageId: String): ApiResult<AIVideoMessageDetail> =
        call(GenerateVideoFromMessage(messageId, null))

    /** Starts the generation of a message again after it failed. */
    suspend fun retryMessage(messageId: String): ApiResult<AIVideoMessageDetail> =
        call(RetryDirectMessage(messageId, null))

    /** The current generation state of a message. */
    suspend fun getMessageTask(messageId: String): ApiResult<AIVideoMessageDetail> =
        call(DirectMessageTaskFetcher(messageId, null))

    /** One page (20 per page) of a conversation's messages. */
    suspend fun listConversationMessages(conversationId: String, page: Int): ApiResult<AIVideoMessageListResponse> =
        call(ListVideoConversationMessages(page, conversationId, null))

    /** One page (20 per page) of the user's conversations. */
    suspend fun getConversationList(page: Int): ApiResult<AIVideoConversationListResponse> =
        call(ConversationListFetcher(page, null))

    /** Free-trial quota and prices for a signed-in user. */
    suspend fun getEquityConversations(): ApiResult<AIVideoConversationEquityResponse> =
        call(GetEquityConversations(1, null))

    /** Free-trial quota and prices without an account. */
    suspend fun fetchEquityConversations(): ApiResult<AIVideoConversationEquityResponse> =
        call(EquityConversationsFetcher(1, null))

    suspend fun deleteConversation(conversationId: String): ApiResult<Boolean> =
        call(DeleteVideoConversation(conversationId, null))

    suspend fun updateConversationTitle(conversationId: String, title: String): ApiResult<Boolean> =
        call(UpdateConversationTitleContinuation(conversationId, title, null))
}
