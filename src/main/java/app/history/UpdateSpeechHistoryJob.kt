/*
 * Applies a loaded page of real-time speech-to-text history to the view model's live data, or
 * reports a load failure. Both paths drop results whose version no longer matches requestSeq. Both
 * also clear the refreshing or loading-more flag that belongs to the request.
 */
package app.history

import com.melvovan.reccloud.http.data.speechtext.RealTimeSTTHistory
import api.http.ApiException
import com.zhy.http.okhttp.model.State

suspend fun updateSpeechHistory(viewModel: RealTimeSttHistoryViewModel, version: Int, refresh: Boolean, currentPage: Int, history: RealTimeSTTHistory) {
    // A stale response, or one whose loading flag was already cleared, is discarded, so a late
    // page cannot overwrite a newer list.
    if (version != viewModel.requestSeq || ((if (refresh) viewModel.isRefreshing else viewModel.isLoadingMore)).not()) return
    viewModel.is_success.value = true
    // Page 1 replaces the list. Later pages merge by task_id: an existing row with a matching
    // non-empty id is replaced, and every other item is appended.
    if (currentPage == 1) {
        viewModel.isLoaded = true
        viewModel.itemsLiveData.value = history.items.toMutableList()
    } else {
        viewModel.isLoaded = false
        val currentList = viewModel.itemsLiveData.value?.toMutableList() ?: mutableListOf()
        history.items.forEach { newItem ->
            val index = currentList.indexOfFirst { it.task_id == newItem.task_id }
            if (newItem.task_id.isNotEmpty() && index >= 0) {
                currentList[index] = newItem
            } else {
                currentList.add(newItem)
            }
        }
        viewModel.itemsLiveData.value = currentList
        viewModel.page = currentPage
    }
    viewModel.loadingLiveData.value = true
    viewModel.totalCountLiveData.value = history.count
    val count = history.items.size
    val currentCount = (viewModel.itemsLiveData.value as List<*>?)?.size ?: 0
    // With count 45, 40 rows shown and 20 just loaded, the result is success, meaning more pages
    // exist. With 45 of 45 shown, or an empty page, the result is noData.
    if (currentCount < history.count && count != 0) {
        viewModel.refreshErrorLiveData.value = State.success()
    } else {
        viewModel.refreshErrorLiveData.value = State.noData()
    }
    // 首页中仍有未识别完成的条目时继续轮询
    if (currentPage == 1 && history.items.any { it.recognition_completed == 0 }) {
        viewModel.startPolling()
    } else {
        viewModel.cancelRequest()
    }
    if (refresh) viewModel.isRefreshing = false
    else viewModel.isLoadingMore = false
}

/**
 * A failed load of the current request reports the error (server code and failure kind when the
 * API gave them) and clears the matching loading flag; failures of older requests are dropped.
 */
fun applySpeechHistoryFailure(viewModel: RealTimeSttHistoryViewModel, version: Int, refresh: Boolean, exception: Exception) {
    if (version != viewModel.requestSeq) return
    val api = exception as? ApiException
    viewModel.refreshErrorLiveData.value = State.error(api?.code ?: -1, api?.status ?: -1, exception.message)
    if (refresh) viewModel.isRefreshing = false
    else viewModel.isLoadingMore = false
}
