package app.history

import com.melvovan.reccloud.http.data.ApiResult
import app.api.ApiClient
import app.api.TrendingReplicatesFetch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList

// 请求列表数据后切到主线程分发结果
class ResultDispatchCoroutine(val taskType: Int, val pageIndex: Int, val keyword: String, val viewModel: QuaveRioViewModel, val pageSize: Int, val forceRefresh: Boolean, val resultList: ArrayList<Pair<Int, FlowItemWrapper?>>) {
    suspend fun run() {
        // The request runs on the caller's dispatcher, and both kinds of result are handled on the
        // main thread.
        when (val result =
            ApiClient.sendRequest(TrendingReplicatesFetch(taskType, pageIndex, keyword))) {
            is ApiResult.Success -> {
                withContext(Dispatchers.Main) {
                    // Results are added to the shared resultList, which the caller passes in and
                    // owns.
                    ReplicaHistoryLoadAction(viewModel,pageSize, forceRefresh,
                        result, taskType, resultList).run()
                }
            }

            is ApiResult.Failure -> {
                withContext(Dispatchers.Main) {
                    // Passes pageSize and forceRefresh through so the failure handler knows which
                    // load failed.
                    RetryFailureHandler(viewModel,
                        pageSize, forceRefresh, taskType, result).run()
                }
            }
        }
    }
}
