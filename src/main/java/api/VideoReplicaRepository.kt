package api

import app.api.TrendingReplicateDetail
import com.melvovan.reccloud.http.data.ApiResult
import com.melvovan.reccloud.http.data.quaverio.QuaveRioTaskDetailResponse
import net.rentarex.ApiRequest

/**
 * Requests of the video replica ("trending replicates") screens that answer with typed results.
 */
object VideoReplicaRepository : ApiRequest() {

    /** Detail of one replica task: state, progress and, once done, the generated video. */
    suspend fun getTaskDetail(taskId: String): ApiResult<QuaveRioTaskDetailResponse> {
        // Failure is returned as is, and Success is rebuilt with its data cast to
        // QuaveRioTaskDetailResponse, so data of another type throws here.
        return when (val result = sendRequest(TrendingReplicateDetail(taskId, null) as suspend () -> Any)) {
            is ApiResult.Success<*> -> ApiResult.Success(result.data as QuaveRioTaskDetailResponse)
            is ApiResult.Failure -> result
        }
    }
}
