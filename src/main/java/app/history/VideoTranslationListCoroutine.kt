/*
 * Builds one page of video-translation list state on the IO dispatcher and applies it to the view
 * model only if that request is still current. VideoTranslationListCoroutine passes its requestId
 * as page and its page as pageSize.
 */
package app.history

import com.melvovan.reccloud.http.data.quavenia.VTItem
import com.melvovan.reccloud.http.data.quavenia.VTListResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Video translation list coroutine
 */
suspend fun TranslationListViewModel.videoTranslationListCoroutine(
    page: Int,
    isRefresh: Boolean,
    pageSize: Int,
    resp: VTListResp,
) {
    val result = withContext(Dispatchers.IO) {
        VtListFetchTask(this@videoTranslationListCoroutine, resp, isRefresh).run()
    } as VTHistoryListState

    // A stale response changes nothing, including the refreshing and loading-more flags.
    if (this.isCurrentRequest(page, isRefresh)) {
        if (!isRefresh) {
            // Only load-more updates the stored page; a refresh keeps it.
            this.page = pageSize
        }
        if (isRefresh) {
            isRefreshing = false
        } else {
            isLoadingMore = false
        }
        loadingState.value = true
        @Suppress("UNCHECKED_CAST")
        translationListData.value = result.items as List<VTItem>
        totalCountData.value = result.remoteTotalCount
        isLastPage = result.loadMoreEnd
        is_success.value = true
    }
}

/**
 * Class form used by HistoryListCallback: merges one page of the translation list into
 * [viewModel] when [requestId] is still the current request.
 */
class VideoTranslationListCoroutine(
    private val viewModel: TranslationListViewModel,
    private val requestId: Int,
    private val isRefresh: Boolean,
    private val page: Int,
    private val resp: VTListResp
) {
    suspend fun run() = viewModel.videoTranslationListCoroutine(requestId, isRefresh, page, resp)
}
