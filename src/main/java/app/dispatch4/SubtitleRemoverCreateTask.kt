package app.dispatch4

import api.ApiClient
import com.melvovan.reccloud.http.data.ApiResult
import com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverCreateRequest

suspend fun createSubtitleRemoverTask(
    videoUrl: String,
    requestConfig: DirectTaskRequest,
    viewModel: SubtitleRemoveViewModel
) {
    // The language value is fixed at 1 for every request.
    val request = SubtitleRemoverCreateRequest(
        videoUrl = videoUrl,
        language = 1,
        removeModelType = requestConfig.removeModelType,
        removeItems = requestConfig.removeItems
    )
    val response = ApiClient.requestHelper.sendRequest {
        ApiClient.service.createSubtitleRemoverTask(request)
    }
    when (response) {
        is ApiResult.Success -> {
            // Equity is reloaded on success, since the new task changes the remaining balance.
            viewModel.loadEquity()
            viewModel.startPreview(response.data.taskId)
        }

        is ApiResult.Failure -> {
            val status = response.status
            val responseCode = response.responseCode
            val message = response.message
            // Dropping the task and stopping polling before posting Failure keeps old polls from
            // overwriting the failure state.
            viewModel.currentTask = null
            viewModel.pollJob?.cancel()
            // -2 marks a failure at task creation; the server status and code are passed on for
            // the handler's error branches.
            viewModel.stateLiveData.postValue(RemoveState.Failure(-2, message, videoUrl, status, responseCode))
        }
    }
}
