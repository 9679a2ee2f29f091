/*
 * Applies one page of history results to QuaveRioViewModel after a load completes. run ignores the
 * result unless it answers the latest request and the matching refresh or load-more flag is still
 * set. Otherwise it copies download progress from the download tasks onto each item, records the
 * ids of items in state 0 or 4, and either replaces the list or merges the page into it. It then
 * sets hasMore, publishes the list, total, loaded flag and load state, and clears the flag it
 * checked.
 */
package app.history

import androidx.lifecycle.MutableLiveData
import app.request.SpaceDownloadTask as DownloadTask
import com.melvovan.reccloud.http.data.ApiResult
import com.melvovan.reccloud.http.data.quaverio.QuaveRioHistoryResponse
import com.melvovan.reccloud.http.data.quaverio.QuaveRioTaskDetailResponse
import com.zhy.http.okhttp.model.State

//数据加载
class ReplicaHistoryLoadAction(
    private val viewModel: QuaveRioViewModel,
    private val requestPage: Int,
    private val isRefresh: Boolean,
    private val result: ApiResult.Success<QuaveRioHistoryResponse>,
    private val pageType: Int,
    private val downloadTasks: ArrayList<DownloadTask>
) {

    fun run() {
        // Refresh and load-more results each check their own flag, so a result for an older
        // request, or one arriving after its flag was cleared, changes nothing.
        val currentLoadingState = if (isRefresh) viewModel.isRefreshing else viewModel.isLoadingMore
        val shouldProcessData = (requestPage == viewModel.latestRequest && currentLoadingState)

        if (!shouldProcessData) {
            return
        }
        val responseItems = result.data.items

        val processed = responseItems.map { item ->
            // 多个任务匹配时以最后一个为准
            val matchTask = downloadTasks.lastOrNull { task ->
                item.uniqid == task.fileBean.uniqid ||
                        item.taskId == task.fileBean.uniqid
            }
            matchTask?.let {
                item.downloadProgress = it.progress
                // The download status is 1 while downloading, -1 when it ended without a cancel, else 0.
                item.downloadStatus = when {
                    it.running -> 1
                    it.finished && !it.canceled -> -1
                    else -> 0
                }
            }
            // These ids are added to pendingTaskIds on every processed page, for refresh and
            // load-more alike.
            if (item.state == 0 || item.state == 4) {
                viewModel.pendingTaskIds.add(item.taskId)
            }
            item
        }
        val serverTotal = result.data.total
        val mutableList = viewModel.historyList.mutableList()
        val finalList = if (pageType == 1) {
            // 重置为首页：用新数据替换
            processed.toMutableList()
        } else {
            // 加载更多：与已有数据拼接
            viewModel.currentPage = pageType
            processed.forEach { item ->
                // 若已存在同 taskId，则覆盖为最新对象
                val idx = mutableList.indexOfFirst { it.taskId == item.taskId }
                // Rows with an empty taskId are always appended and never merged.
                if (item.taskId.isNotEmpty() && idx >= 0) {
                    mutableList[idx] = item
                } else {
                    mutableList.add(item)
                }
            }
            mutableList
        }
        // Paging continues only while rows are fewer than the server total and the page was not
        // empty. With a total of 25, 20 rows give true and 25 give false, and an empty page stops
        // paging even below the total.
        viewModel.hasMore = finalList.size < serverTotal && processed.isNotEmpty()
        viewModel.historyList.value = finalList
        viewModel.totalCount.value = serverTotal
        viewModel.loaded.value = true
        if (viewModel.hasMore) {
            viewModel.loadState.value = State.success()
        } else {
            viewModel.loadState.value = State.noData()
        }

        if (isRefresh) {
            viewModel.isRefreshing = false
        } else {
            viewModel.isLoadingMore = false
        }
    }

    private fun MutableLiveData<List<QuaveRioTaskDetailResponse>>.mutableList(): MutableList<QuaveRioTaskDetailResponse> {
        return this.value?.toMutableList() ?: mutableListOf()
    }


}
