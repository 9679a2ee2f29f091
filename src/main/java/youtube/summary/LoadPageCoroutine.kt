/*
 * Fetches the history page for the current page, page size and search text, and hands the response
 * to LoadListCoroutine on the main thread.
 */
package youtube.summary

import api.http.ApiException
import app.api.YoutubeApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 加载历史记录分页数据
 * */
internal suspend fun YoutubeHistoryViewModel.queryHistoryPage(isRefresh: Boolean) {
    try {
        val response =
            YoutubeApi.instance.queryPage(page, pageSize, searchText, null)
        // An ApiException is forwarded to ErrorCoroutine, while any other exception only clears
        // the loading state.
        withContext(Dispatchers.Main, LoadListCoroutine(this, response, null) as suspend CoroutineScope.() -> Unit)
    } catch (error: Exception) {
        withContext(Dispatchers.Main) {
            loadingState.value = false
        }
        // A failed load-more undoes the page increment made before it.
        if (!isRefresh) {
            page--
        }
        if (error is ApiException) {
            withContext(Dispatchers.Main, ErrorCoroutine(this, error, null) as suspend CoroutineScope.() -> Unit)
        }
    } finally {
        // This runs on success and failure alike, so isLoading is cleared after every attempt.
        isLoading = false
    }
}
