package ralmevex

import com.melvovan.reccloud.http.data.aivideo.AIVideoMessageCreatedResponse
import com.melvovan.reccloud.http.data.aivideo.AIVideoSendMessageRequest
import repository.AIVideoRepository

class AIVideoRepositoryHolder
{
	internal val repository = AIVideoRepository()

	// Saves the message, reports it through onMessageSaved, then requests a video task. A failed
	// save returns before any task request. A failed task still returns the saved message.
	internal suspend fun sendMessage(
		request: AIVideoSendMessageRequest,
		onMessageSaved: suspend (AIVideoMessageCreatedResponse) -> Unit,
	): MessageResult
	{
		val messageResult = repository.api.sendAiVideoMessage(request)
		val created = when (messageResult)
		{
			is com.melvovan.reccloud.http.data.ApiResult.Failure ->
			{
				return MessageSaveFailed(messageResult)
			}

			is com.melvovan.reccloud.http.data.ApiResult.Success<*> ->
			{
				val data = messageResult.data
				onMessageSaved(data)
				data
			}
		}
		val taskResult = repository.api.generateVideoFromMessage(created.messageId)
		return when (taskResult)
		{
			is com.melvovan.reccloud.http.data.ApiResult.Success -> TaskCreated(
				message = messageResult.data,
				task = taskResult.data,
			)

			is com.melvovan.reccloud.http.data.ApiResult.Failure -> MessageSavedTaskFailed(
				message = messageResult.data,
				taskResult = taskResult,
			)
		}
	}

}
