/*
 * Fetches one page of replica history through ApiClient on the calling dispatcher, then switches
 * to the main thread to pass the result on. A success goes to ReplicaHistoryLoadAction with the
 * same pageSize, forceRefresh, taskType and resultList. A failure updates the view model's
 * message, state and loading flags.
 */
package app.history

import com.melvovan.reccloud.http.data.ApiResult
import app.api.ApiClient
import app.api.TrendingReplicatesFetch
import app.request.SpaceDownloadTask
import com.melvovan.reccloud.http.data.quaverio.QuaveRioHistoryResponse
import com.pelnemex.common.logger.Logger
import com.zhy.http.okhttp.model.State
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList

// 请求列表数据后切到主线程分发结果
class ResultDispatchCoroutine(val taskType: Int, val pageIndex: Int, val keyword: String, val viewModel: QuaveRioViewModel, val pageSize: Int, val forceRefresh: Boolean, val resultList: ArrayList<SpaceDownloadTask>) {
    suspend fun run() {
        // TrendingReplicatesFetch gets taskType, pageIndex and keyword; the !! makes a null from
        // invokeSuspend throw inside the request block.
        when (val result =
            ApiClient.INSTANCE.sendRequest { TrendingReplicatesFetch(taskType, pageIndex, keyword, null).invokeSuspend(Unit)!! }) {
            is ApiResult.Success -> {
                withContext(Dispatchers.Main) {
                    @Suppress("UNCHECKED_CAST")
                    ReplicaHistoryLoadAction(viewModel,pageSize, forceRefresh,
                        result as ApiResult.Success<QuaveRioHistoryResponse>, taskType, resultList).run()
                }
            }

            is ApiResult.Failure -> {
                withContext(Dispatchers.Main) {
                    // Passes pageSize and forceRefresh through so the failure handler knows which
                    // load failed.
                    // Only the latest request still in flight reports its failure; a failed next
                    // page steps the page back (floored at 1) so a retry asks for it again.
                    val loading = if (forceRefresh) viewModel.isRefreshing else viewModel.isLoadingMore
                    // A failure is dropped without touching state when its pageSize no longer
                    // equals latestRequest, or when the loading flag that matches forceRefresh is
                    // already false.
                    if (pageSize == viewModel.latestRequest && loading) {
                        // Example: taskType 3 sets page to 2, while taskType 1 or 0 both give 1.
                        if (!forceRefresh) viewModel.page = maxOf(taskType - 1, 1)
                        viewModel.messageData.value = result.message
                        viewModel.is_success.value = true
                        viewModel.refreshState.value = State.error(result.responseCode, result.status, result.message)
                        Logger.d(viewModel.tag, result.toString())
                        // Only the flag that matches forceRefresh is cleared, which ends that
                        // load.
                        if (forceRefresh) viewModel.isRefreshing = false else viewModel.isLoadingMore = false
                    }
                }
            }
        }
    }
}
