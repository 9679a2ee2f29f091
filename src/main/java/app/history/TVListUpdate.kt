/*
 * Applies one loaded text-video history page to the view model, but only while the reply still
 * matches the current page counter and its loading flag is set. It copies download state onto
 * matching items, adds qualifying task ids to selectedIds, then replaces or merges listData,
 * publishes the total and sets searchData to success or noData. The loading flag is cleared last,
 * which makes any later reply with the same tag fail the check.
 */
package app.history

import android.util.Log
import app.request.SpaceDownloadTask
import com.melvovan.reccloud.http.data.textvideo.ResponseTVList
import com.melvovan.reccloud.http.data.textvideo.TVInfo
import com.zhy.http.okhttp.model.State

/**
 * Applies a loaded page to [TextVideoHistoryViewModel] if it still belongs to the current request:
 * merges download state, fills selectedIds, updates listData, total count and search state.
 */
fun updateTvList(
    viewModel: TextVideoHistoryViewModel,
    pageIndexTag: Int,
    isRefresh: Boolean,
    data: ResponseTVList,
    pageIndex: Int,
    downloadingList: ArrayList<SpaceDownloadTask>
) {
    val isLoading = if (isRefresh) viewModel.isLoadingFirstPage else viewModel.isLoadingNextPage
    // A reply whose tag no longer equals pageCount, or whose loading flag is already cleared, is
    // dropped without touching any state.
    val pageMatches = pageIndexTag == viewModel.pageCount && isLoading
    if (!pageMatches) return
    data.items.forEach { item ->
        for (task in downloadingList) {
            // The task's file uniqid may hold the item's uniqid or its task_id, so either one
            // matches.
            if (item.uniqid == task.fileBean.uniqid || item.task_id == task.fileBean.uniqid) {
                item.downloadStatus = if (task.running) 1 else if (task.finished) -1 else 0
                item.downloadProgress = task.status
            }
        }
        if (item.state in 2..5 || item.state == 0) {
            // selectedIds is only added to here, never cleared, so ids from earlier pages stay in
            // it.
            viewModel.selectedIds.add(item.task_id)
        }
    }
    viewModel.loadingState.value = true
    viewModel.is_success.value = true
    if (pageIndex == 1) {
        viewModel.hasMore = true
        viewModel.listData.value = ArrayList(data.items)
        Log.d(viewModel.tag, "getTVList listSize :${data.items.size}")
    } else {
        viewModel.hasMore = false
        val cur = viewModel.listData.value?.let { ArrayList(it) } ?: ArrayList()
        // Rows are matched by task_id: with [A, B] loaded and a page [B2, C], B is replaced in
        // place and C appended, giving [A, B2, C]; items with an empty task_id are always
        // appended.
        for (newItem in data.items) {
            val idx = cur.indexOfFirst { it.task_id == newItem.task_id }
            if (newItem.task_id.isNotEmpty() && idx >= 0) {
                cur[idx] = newItem
            } else {
                cur.add(newItem)
            }
        }
        viewModel.listData.value = cur
        viewModel.pageIndex = pageIndex
    }
    val total = data.total_count
    viewModel.historyData.value = total.toInt()
    val responseSize = data.items.size
    val listSize = viewModel.listData.value?.size ?: 0
    // With total 25, a list of 20 and a non-empty page, rows remain and searchData becomes
    // success; at 25 rows or an empty page it becomes noData.
    if (listSize < total && responseSize != 0) {
        viewModel.searchData.value = State.success()
    } else {
        viewModel.searchData.value = State.noData()
    }
    if (isRefresh) {
        viewModel.isLoadingFirstPage = false
    } else {
        viewModel.isLoadingNextPage = false
    }
}
