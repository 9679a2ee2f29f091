package app.history

/**
 * 字幕擦除列表状态
 */
data class SubtitleRemoveHistoryListState(
    val items: List<com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverTaskListItem>,
    val totalCount: Int,
    val isFirstPage: Boolean,
    val loadMoreEnd: Boolean
)
