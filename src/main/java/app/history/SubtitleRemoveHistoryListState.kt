package app.history

/**
 * 字幕擦除列表状态
 */
data class SubtitleRemoveHistoryListState(
    val items: List<SubtitleRemoveDelTaskResult.OutputData.Item>,
    val totalCount: Int,
    val isFirstPage: Boolean,
    val loadMoreEnd: Boolean
)
