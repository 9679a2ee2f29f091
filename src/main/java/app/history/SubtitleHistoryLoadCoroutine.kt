/*
 * Applies one page of the subtitle history response to the view model's cachedItems and publishes
 * a SubtitlesHistoryListState. isCurrentRequest is checked before and after the page is prepared
 * on the Default dispatcher, so a response that has become stale is dropped. A refresh clears the
 * cache and puts local items first. Remote items then replace an entry with the same key or are
 * appended.
 */
package app.history

import com.melvovan.reccloud.http.data.captions.SubtitleHistoryListResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SubtitleHistoryLoadCoroutine(
    private val viewModel: SubtitleSearchViewModel,
    private val page: Int,
    private val refresh: Boolean,
    private val pageSize: Int,
    private val response: SubtitleHistoryListResp
) {
    suspend fun load() {
        if (!viewModel.isCurrentRequest(page, refresh)) {
            return
        }

        val preparedPage = withContext(Dispatchers.Default) {
            viewModel.subtitleHistoryPageCoroutine(response, refresh)
        }

        if (!viewModel.isCurrentRequest(page, refresh)) {
            return
        }

        val updatedItems = viewModel.cachedItems
        if (refresh) {
            updatedItems.clear()
            for (i in preparedPage.localItems.indices) {
                // Inserting each item at index 0 reverses the order, so a, b, c are stored as c,
                // b, a.
                updatedItems.add(0, preparedPage.localItems[i])
            }
        }

        for (newItem in preparedPage.remoteItems) {
            // The key is task_id, or uniqid when task_id is empty; an empty key always appends and
            // never replaces.
            val newKey = newItem.task_id.ifEmpty { newItem.uniqid }
            val existingIndex = updatedItems.indexOfFirst {
                val key = it.task_id.ifEmpty { it.uniqid }
                key == newKey
            }
            if (newKey.isNotEmpty() && existingIndex >= 0) {
                updatedItems[existingIndex] = newItem
            } else {
                updatedItems.add(newItem)
            }
        }

        val display = updatedItems.toList()
        val localCount = display.count { it.isLocalFile }
        // For example, 3 local and 20 remote items with a remote total of 20 give
        // loadedRemoteCount 20, which marks the end of load-more.
        val loadedRemoteCount = display.size - localCount
        // Java constructor: items, remote total, local count, first page, load-more end.
        val data = SubtitlesHistoryListState(
            display,
            preparedPage.remoteTotalCount,
            localCount,
            refresh,
            loadedRemoteCount >= preparedPage.remoteTotalCount
        )

        viewModel.loadingLiveData.value = true
        if (!refresh) {
            viewModel.page = pageSize
        }
        if (refresh) {
            viewModel.isRefreshing = false
        } else {
            viewModel.isLoadingMore = false
        }
        viewModel.resultLiveData.value = data
        viewModel.is_success.value = true
    }
}
