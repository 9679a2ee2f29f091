package app.history

/**
 * One page of the text-to-speech history list as published to its LiveData: the merged rows so
 * far, the server's total, whether this page came from a refresh, and whether the end is reached.
 * The history tabs show [resultCount] in their titles.
 */
data class SearchViewModel(
    val items: List<Any?>,
    val totalCount: Int,
    val isRefresh: Boolean,
    val isEnd: Boolean
) {
    /**
     * This is the server's total, not the number of rows in items; e.g. 20 rows loaded of 55 gives
     * 55.
     */
    val resultCount: Int
        get() = totalCount
}
