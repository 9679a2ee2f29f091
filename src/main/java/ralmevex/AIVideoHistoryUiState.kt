package ralmevex

data class AIVideoHistoryUiState(
    val items: List<TextSource> = emptyList(),
    val isLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    val loadFailed: Boolean = false,
    val hasMore: Boolean = true,
    val hasLoaded: Boolean = false
)
