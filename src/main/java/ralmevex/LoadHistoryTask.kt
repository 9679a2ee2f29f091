/*
 * Loads one page of conversation history, merges it into pagingLiveData, then settles any pending
 * conversation creation. On success, new items are deduplicated against earlier pages and
 * processedIds and placed ahead of them, and hasMore comes from the page size and server total. A
 * pending creation then opens the matching conversation, requests more loading, or passes the list
 * to onConversationLoaded. On failure, the current list is kept and previousState supplies hasMore
 * and hasLoaded.
 */
package ralmevex

import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.http.data.ApiResult
import com.melvovan.reccloud.http.data.aivideo.AIVideoConversationItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ralmevex.AIVideoHistoryUiState as HistoryUiState

internal suspend fun AIVideoViewModel.loadHistory(page: Int, previousState: HistoryUiState) {
    val result = withContext(Dispatchers.IO) { fetchConversationPage(page) }
    if (result is ApiResult.Success) {
        val data = result.data
        // Page 1 starts from an empty list, dropping earlier items; later pages build on the
        // current one.
        val baseItems = if (page == 1) emptyList() else (pagingLiveData.value?.items ?: emptyList())
        // add returns false for an id already present, so the filter drops repeats. For example,
        // base ids {a, b} and page [b, c, c] keep only the first c.
        val allIds = baseItems
            .asSequence()
            .map(AIVideoConversationItem::conversationId)
            .toCollection(java.util.LinkedHashSet())
        val newItems = data.items
            .filter { item -> !item.conversationId.isBlank() &&
                    !processedIds.contains(item.conversationId) &&
                    allIds.add(item.conversationId) }
        // Newly fetched items go ahead of the ones already shown.
        val mergedItems = newItems + baseItems
        attempts = data.total
        this@loadHistory.page = page + 1
        // A total of 0 or less leaves reachedTotal false. With total 45 and 45 merged items, no
        // more pages are reported.
        val reachedTotal = attempts > 0 && mergedItems.size >= attempts
        // A page shorter than 20 items is taken as the last one.
        val hasMore = data.items.size >= 20 && !reachedTotal
        val stateAfterSuccess = HistoryUiState(mergedItems, isEmpty = mergedItems.isEmpty(), hasMore = hasMore, hasLoaded = true)
        pagingLiveData.value = stateAfterSuccess
        if (conversationCreatePending) {
            val currentConversationId = conversationIdLiveData.value
            if (currentConversationId == null) {
                val existingMessages = messagesLiveData.value ?: emptyList()
                // Messages already present cancel the pending creation instead of switching
                // conversations.
                if (existingMessages.isNotEmpty()) {
                    conversationCreatePending = false
                    pendingConversationId = null
                } else {
                    val targetId = pendingConversationId?.let { pendingId ->
                        mergedItems.firstOrNull { it.conversationId == pendingId }?.conversationId
                    }
                    if (!targetId.isNullOrBlank()) {
                        conversationCreatePending = false
                        pendingConversationId = null
                        setConversation(targetId)
                        eventLiveData.value =
                            ScrollInitialHistoryToTop(targetId)
                    } else if (!pendingConversationId.isNullOrBlank() && stateAfterSuccess.hasMore) {
                        loadMoreMessages(reset = false)
                    } else {
                        onConversationLoaded(mergedItems)
                    }
                }
            } else {
                // A conversation is already set, so the pending creation is dropped.
                conversationCreatePending = false
                pendingConversationId = null
            }
        }
    } else {
        // Any result that is neither Success nor Failure throws NoWhenBranchMatchedException.
        val failure = result as? ApiResult.Failure ?: throw NoWhenBranchMatchedException()
        Logger.e(
            "AIVideoViewModel",
            "Load history failed: page=" + page + ", status=" + failure.status + ", message=" + failure.message
        )
        val currentItems = pagingLiveData.value?.items ?: emptyList()
        val stateAfterFailure = HistoryUiState(
            items = currentItems,
            isEmpty = currentItems.isEmpty(),
            hasMore = previousState.hasMore,
            hasLoaded = previousState.hasLoaded || currentItems.isNotEmpty()
        )
        pagingLiveData.value = stateAfterFailure
        // A failed first page drops the pending creation; a failed later page still reports the
        // items already loaded.
        if (page > 1 && currentItems.isNotEmpty()) {
            onConversationLoaded(currentItems)
        } else if (page == 1) {
            conversationCreatePending = false
            pendingConversationId = null
        }
        if (currentItems.isNotEmpty()) {
            eventLiveData.value = HistoryLoadFailed
        }
    }
}
