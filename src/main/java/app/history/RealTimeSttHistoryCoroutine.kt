/*
 * Loads one page of real-time speech-to-text history on the IO dispatcher, then passes the result,
 * or the exception, to the view model's update functions on the main thread.
 */
package app.history

import app.api.RealtimeSttApi
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun realTimeSttHistoryCoroutine(page: Int, pageSize: Int, viewModel: RealTimeSttHistoryViewModel, loadType: Int, isRefresh: Boolean) {
    try {
        val history = RealtimeSttApi.getHistoryList(page, pageSize, viewModel.keyword)
        // loadType, isRefresh and page are passed through unchanged, so the handler knows how to
        // merge this page.
        withContext(Dispatchers.Main) { updateSpeechHistory(viewModel, loadType, isRefresh, page, history) }
    } catch (exception: Exception) {
        withContext(Dispatchers.Main) { applySpeechHistoryFailure(viewModel, loadType, isRefresh, exception) }
    } finally {
        // Both flags are reset whether the page loaded or failed; this runs back on the IO thread
        // after the main-thread handler has finished.
        viewModel.isLoaded = false
        viewModel.isAutoRefreshing = false
    }
}

/** Starts one page load in the view model's scope; the returned job is not kept by the caller. */
fun launchRealTimeSttHistory(page: Int, pageSize: Int, viewModel: RealTimeSttHistoryViewModel, loadType: Int, isRefresh: Boolean): Job =
    viewModel.viewModelScope.launch(Dispatchers.IO) { realTimeSttHistoryCoroutine(page, pageSize, viewModel, loadType, isRefresh) }
