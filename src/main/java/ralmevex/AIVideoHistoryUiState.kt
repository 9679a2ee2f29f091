/*
 * Holds one snapshot of a paged history list: the loaded conversation items, plus flags for
 * loading, loading more, failure, further pages and emptiness.
 */
package ralmevex

import com.melvovan.reccloud.http.data.aivideo.AIVideoConversationItem

data class AIVideoHistoryUiState(
    val items: List<AIVideoConversationItem> = emptyList(),
    val isLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    val loadFailed: Boolean = false,
    val hasMore: Boolean = true,
    val hasLoaded: Boolean = false,
    val isEmpty: Boolean = false
)
