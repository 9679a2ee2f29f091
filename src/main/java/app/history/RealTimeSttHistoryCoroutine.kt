package app.history

import app.api.RealtimeSttApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads one history page and hands success or failure to the main thread.
 */
internal suspend fun realTimeSttHistoryCoroutine(page: Int, pageSize: Int, viewModel: RealTimeSttHistoryViewModel, loadType: Int, isRefresh: Boolean) {
    try {
        val history = RealtimeSttApi.instance.getHistoryList(page, pageSize, viewModel.keyword)
        withContext(Dispatchers.Main, UpdateSpeechHistoryJob(viewModel, loadType, isRefresh, page, history))
    } catch (exception: Exception) {
        withContext(Dispatchers.Main, DispatcherHolder(viewModel, loadType, isRefresh, page, exception))
    } finally {
        viewModel.isLoaded = false
        viewModel.isAutoRefreshing = false
    }
}
