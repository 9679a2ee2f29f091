/*
 * Deletes one history conversation on Dispatchers.IO, then brings the view model's shared state in
 * line with the server's answer. Every state write happens after withContext returns, in the
 * invoking coroutine's context. A true Success removes the item from the history list, either
 * switches to or clears the open conversation, and reloads messages. A false Success or a Failure
 * only posts an event and leaves the state untouched.
 */
package ralmevex

import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.http.data.ApiResult
import com.melvovan.reccloud.http.data.aivideo.AIVideoConversationItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.common.SettingManager
import ralmevex.AIVideoHistoryUiState as HistoryUiState

internal class DeleteHistoryContinuation(
	private val viewModel: AIVideoViewModel,
	private val conversationId: String
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		val result = withContext(Dispatchers.IO) {
			viewModel.repository.repository.api.deleteConversation(conversationId)
		}
		val uiEvent = viewModel.eventLiveData
		when (result) {
			is ApiResult.Success -> {
				if (!result.data) {
					uiEvent.value = HistoryOperationFailed
					return
				}
				// The id is recorded and the running paging job is cancelled and dropped before
				// the filtered list is written.
				viewModel.processedIds.add(conversationId)
				viewModel.pagingJob?.cancel()
				viewModel.pagingJob = null
				val historyState = viewModel.pagingLiveData
				val value = historyState.value ?: HistoryUiState()
				val remaining = value.items.filter { it.conversationId != conversationId }
				// Items are replaced by the filtered list and the two following positional fields
				// are set to false; for example, deleting A from [A, B, C] leaves [B, C].
				historyState.value = value.copy(remaining, false, false)
				val nextItem: AIVideoConversationItem? = remaining.firstOrNull()
				// Only the first remaining item is a candidate, and its id must be non-blank. The
				// switch happens only if the deleted conversation was open: deleting open A from
				// [A, B, C] opens B, while deleting B with A open changes nothing here.
				val nextConversationId = nextItem?.conversationId?.takeIf { it.isNotBlank() }
				if (nextConversationId != null && viewModel.conversationIdLiveData.value == conversationId) {
					viewModel.setConversation(nextConversationId)
				} else {
					val currentConversationId = viewModel.conversationIdLiveData
					// The deleted conversation was the open one and nothing is left to show
					if (currentConversationId.value == conversationId) {
						viewModel.conversationJob?.cancel()
						viewModel.conversationJob = null
						viewModel.cancelAllJobs()
						viewModel.conversationVersion++
						currentConversationId.value = null
						viewModel.messagesLiveData.value = emptyList()
						viewModel.conversationStateLiveData.value = AIVideoConversationUiState()
						SettingManager.setAiVideoLastConversationId("")
						uiEvent.value = ConversationCleared
					}
				}
				// Runs after every successful delete, whether the conversation switched, was
				// cleared or stayed as it was.
				viewModel.loadMoreMessages(reset = true)
			}

			is ApiResult.Failure -> {
				Logger.e(
					"AIVideoViewModel",
					"Delete history failed: status=" + result.status + ", message=" + result.message
				)
				// Either field equal to 19983 gives HistoryDeleteTaskRunning; any other failure
				// gives HistoryOperationFailed.
				uiEvent.value = if (result.status == 19983 || result.responseCode == 19983) {
					HistoryDeleteTaskRunning
				} else {
					HistoryOperationFailed
				}
			}
		}
	}
}
