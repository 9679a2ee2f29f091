package ralmevex

import com.melvovan.reccloud.http.data.aivideo.AIVideoConversationItem

/**
 * Paging state of the AI video conversation history: the loaded conversations and whether a
 * first page, a further page or nothing is loading. Defaults describe a list never loaded.
 */
data class HistoryUiState(
    val items: List<AIVideoConversationItem> = emptyList(),
    val isLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    val loadFailed: Boolean = false,
    val hasMore: Boolean = true,
    val hasLoaded: Boolean = false,
    val isEmpty: Boolean = false,
)
