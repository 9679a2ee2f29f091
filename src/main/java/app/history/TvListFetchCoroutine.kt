/*
 * Fetches text-to-video tasks for the view model's current search text and applies them to the
 * list on the main thread. Any exception is passed to StateUpdateCoroutine on the main thread
 * instead. hasMore is set to false in every case, failure included.
 */
package app.history

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.api.TextVideoApi
import app.request.SpaceDownloadTask

class TvListFetchCoroutine(
    private val type: Int,
    private val pageSize: Int,
    private val viewModel: TextVideoHistoryViewModel,
    private val pageNo: Int,
    private val isRefresh: Boolean,
    private val items: ArrayList<SpaceDownloadTask>,
) {
    suspend fun run() {
        try {
            // pageNo is not sent with the request; it only reaches the list update.
            val resp = TextVideoApi.listTasks(type, pageSize, viewModel.searchText)
            withContext(Dispatchers.Main) {
                updateTvList(viewModel, pageNo, isRefresh, resp, type, items)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                StateUpdateCoroutine(viewModel, pageNo, isRefresh, type, e, null).invokeSuspend(Unit)
            }
        } finally {
            viewModel.hasMore = false
        }
    }
}
