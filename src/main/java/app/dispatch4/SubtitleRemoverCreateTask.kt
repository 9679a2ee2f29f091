/*
 * Creates a subtitle remover task for the given video and passes the outcome to the view model. On
 * success it reloads the equity and starts preview polling with the returned task id. On failure
 * it clears the current task, cancels polling and posts a Failure state.
 */
package app.dispatch4

import app.api.SubtitleRemoverCreateCall
import app.api.SubtitleRemoverManager
import com.melvovan.reccloud.http.data.ApiResult
import com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverCreateRequest
import com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverRemoveItem
import com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverTaskIdResponse

suspend fun createSubtitleRemoverTask(
    videoUrl: String,
    requestConfig: DirectTaskRequest,
    viewModel: SubtitleRemoveViewModel
) {
    // Entries of any other type in removeItems are dropped by filterIsInstance, and the action
    // type is fixed at 1.
    val request = SubtitleRemoverCreateRequest(
        uniqid = videoUrl,
        actionType = 1,
        removeModelType = requestConfig.removeModelType,
        removeItems = (requestConfig.removeItems as List<*>).filterIsInstance<SubtitleRemoverRemoveItem>()
    )
    val response = SubtitleRemoverManager.sendRequest(SubtitleRemoverCreateCall(request, null) as suspend () -> Any)
    when (response) {
        is ApiResult.Success<*> -> {
            viewModel.loadEquity()
            viewModel.startPreview((response.data as SubtitleRemoverTaskIdResponse).taskId)
        }

        is ApiResult.Failure -> {
            val status = response.status
            val responseCode = response.responseCode
            val message = response.message
            viewModel.currentTask = null
            viewModel.pollJob?.cancel()
            // postValue allows this to run off the main thread; the Failure carries -2, the server
            // message, the video URL and both codes.
            viewModel.stateLiveData.postValue(Failure(-2, message, videoUrl, status, responseCode))
        }
    }
}
