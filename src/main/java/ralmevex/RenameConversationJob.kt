/*
 * Renames a conversation through the repository on the IO dispatcher and copies the new title into
 * the history paging state. A false result posts HistoryOperationFailed. A failed call logs its
 * status and message and then posts the same event.
 */
package ralmevex

import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.http.data.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ralmevex.AIVideoHistoryUiState as HistoryUiState

internal suspend fun renameConversation(
    viewModel: AIVideoViewModel,
    conversationId: String,
    newTitle: String
) {
    val result = withContext(Dispatchers.IO) {
        viewModel.repository.saveConversation(conversationId, newTitle = newTitle)
    }
    when (result) {
        is ApiResult.Success -> {
            if (result.data) {
                // When no state exists yet, a default state is used so that the copy below still
                // sets a list.
                val current = viewModel.pagingLiveData.value ?: HistoryUiState()
                // Only items with a matching conversationId get the new title, and the others are
                // kept as the same instances.
                val updated = current.items.map {
                    if (it.conversationId == conversationId) {
                        it.copy(title = newTitle)
                    } else {
                        it
                    }
                }
                // LiveData's value setter must run on the main thread, which holds here only if
                // this function was called from it.
                viewModel.pagingLiveData.value = current.copy(items = updated)
            } else {
                viewModel.eventLiveData.value = HistoryOperationFailed
            }
        }
        is ApiResult.Failure -> {
            Logger.e(
                "AIVideoViewModel",
                "Rename history failed: status=${result.status}, message=${result.message}"
            )
            viewModel.eventLiveData.value = HistoryOperationFailed
        }
    }
}
