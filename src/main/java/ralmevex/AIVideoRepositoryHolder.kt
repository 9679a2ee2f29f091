package ralmevex

import com.melvovan.reccloud.http.data.ApiResult
import com.melvovan.reccloud.http.data.aivideo.AIVideoConversationEquityResponse
import com.melvovan.reccloud.http.data.aivideo.AIVideoConversationListResponse
import com.melvovan.reccloud.http.data.aivideo.AIVideoMessageCreatedResponse
import com.melvovan.reccloud.http.data.aivideo.AIVideoMessageDetail
import com.melvovan.reccloud.http.data.aivideo.AIVideoMessageListResponse
import com.melvovan.reccloud.http.data.aivideo.AIVideoSendMessageRequest
import repository.AIVideoRepository

class AIVideoRepositoryHolder
{
	val repository = AIVideoRepository()

	// Saves the message, reports it through onMessageSaved, then requests a video task. A failed
	// save returns before any task request. A failed task still returns the saved message.
	suspend fun sendMessage(
		request: AIVideoSendMessageRequest,
		onMessageSaved: suspend (AIVideoMessageCreatedResponse) -> Unit,
	): MessageResult
	{
		val messageResult = repository.api.sendAiVideoMessage(request)
		val created = when (messageResult)
		{
			is ApiResult.Failure -> return MessageSaveFailed(messageResult)
			is ApiResult.Success -> messageResult.data
		}
		onMessageSaved(created)
		return when (val taskResult = repository.api.generateVideoFromMessage(created.messageId))
		{
			is ApiResult.Success -> TaskCreated(message = created, detail = taskResult.data)
			is ApiResult.Failure -> MessageSavedTaskFailed(message = created, failure = taskResult)
		}
	}

	/** First page of a conversation's messages. */
	suspend fun loadConversation(conversationId: String): ApiResult<AIVideoMessageListResponse> =
		repository.api.listConversationMessages(conversationId, 1)

	suspend fun listConversationMessages(conversationId: String, page: Int): ApiResult<AIVideoMessageListResponse> =
		repository.api.listConversationMessages(conversationId, page)

	suspend fun getConversationList(page: Int): ApiResult<AIVideoConversationListResponse> =
		repository.api.getConversationList(page)

	suspend fun getEquityConversations(): ApiResult<AIVideoConversationEquityResponse> =
		repository.api.getEquityConversations()

	suspend fun fetchEquityConversations(): ApiResult<AIVideoConversationEquityResponse> =
		repository.api.fetchEquityConversations()

	/** Current generation detail of [messageId], as read by the poll. */
	suspend fun fetchMessageDetail(messageId: String): ApiResult<AIVideoMessageDetail> =
		repository.api.getMessageTask(messageId)

	/** Current generation detail of [messageId], as read by a manual refresh. */
	suspend fun getMessageDetail(messageId: String): ApiResult<AIVideoMessageDetail> =
		repository.api.getMessageTask(messageId)

	/** Starts the generation of an already saved message. */
	suspend fun generateVideo(messageId: String): ApiResult<AIVideoMessageDetail> =
		repository.api.generateVideoFromMessage(messageId)

	/** Starts the generation of a failed message again. */
	suspend fun retryMessage(messageId: String): ApiResult<AIVideoMessageDetail> =
		repository.api.retryMessage(messageId)

	/** Deletes a conversation; the server's false answer counts as a failure. */
	suspend fun deleteConversation(conversationId: String): ApiResult<Unit> =
		when (val result = repository.api.deleteConversation(conversationId))
		{
			is ApiResult.Success -> if (result.data) ApiResult.Success(Unit)
			else ApiResult.Failure(message = "delete conversation failed")
			is ApiResult.Failure -> result
		}

	/** Renames a conversation; Success carries whether the server applied it. */
	suspend fun saveConversation(conversationId: String, newTitle: String): ApiResult<Boolean> =
		repository.api.updateConversationTitle(conversationId, newTitle)

}
