package app.history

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
    val result =
        withContext(Dispatchers.IO, VtListFetchTask(this@videoTranslationListCoroutine, resp, isRefresh))

    // A response for a page or refresh mode that is no longer current is dropped, so a slow older
    // request cannot overwrite newer list data.
    if (this.isCurrentRequest(page, isRefresh)) {
        if (!isRefresh) {
            // Stores pageSize into page only after a load-more.
            this.page = pageSize
        }
        if (isRefresh) {
            isRefreshing = false
        } else {
            isLoadingMore = false
        }
        loadingState.value = true
        translationList.value = result
        is_success.value = true
    }
}
