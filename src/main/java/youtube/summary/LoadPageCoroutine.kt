package youtube.summary

import api.http.ApiException
import app.api.YoutubeApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 加载历史记录分页数据
 * */
internal suspend fun YoutubeHistoryViewModel.queryHistoryPage(isRefresh: Boolean) {
    try {
        val response =
            YoutubeApi.instance.queryPage(page, pageSize, searchText, null)
        withContext(Dispatchers.Main) {
            loadListCoroutine(response)
        }
    } catch (error: Exception) {
        withContext(Dispatchers.Main) {
            hideLoadingCoroutine()
        }
        // Undoes the page++ done before a load-more request, so a retry fetches the same page;
        // refreshes leave page alone.
        if (!isRefresh) {
            page--
        }
        // Only ApiException is reported; other failures just hide loading.
        if (error is ApiException) {
            withContext(Dispatchers.Main) {
                errorCoroutine(error)
            }
        }
    } finally {
        // Cleared on every path so the next request is not blocked.
        isLoading = false
    }
}
