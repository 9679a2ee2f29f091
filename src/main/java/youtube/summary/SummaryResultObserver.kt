/*
 * Routes LiveData emissions of the summary flow into polling control and a final state. A created
 * task starts polling with its task id. A request error, or a result state below 0, stops polling
 * and posts ErrorState. A result with state 1 and progress 100 stops polling and posts
 * SuccessState.
 */
package youtube.summary

import androidx.lifecycle.Observer
import com.melvovan.reccloud.http.data.youtube.YtbSummaryCreateResp
import com.melvovan.reccloud.http.data.youtube.YtbSummaryResultResp
import com.zhy.http.okhttp.model.State

// kind: 0 = task created, 1 = request state, anything else = summary result
class SummaryResultObserver(
    private val viewModel: YoutubeSummaryViewModel,
    private val kind: Int,
) : Observer<Any> {

    override fun onChanged(value: Any) {
        when (kind) {
            0 -> {
                val response = value as YtbSummaryCreateResp
                viewModel.startPolling(response.taskId)
            }

            1 -> {
                val state = value as State
                if (state is State.Error) {
                    viewModel.stopPolling()
                    // When the error carries no message, a fixed fallback text is used instead.
                    viewModel.summaryResult.postValue(
                        ErrorState(state.status, state.httpResponseCode, state.errorMessage ?: "生成总结失败")
                    )
                }
            }

            else -> {
                val response = value as YtbSummaryResultResp
                val state = response.state
                // Any other result, such as state 1 with progress below 100, or state 0, leaves
                // polling running and posts nothing.
                if (state == 1 && response.progress == 100) {
                    viewModel.stopPolling()
                    viewModel.summaryResult.postValue(SuccessState(response.summary))
                } else if (response.state < 0) {
                    viewModel.stopPolling()
                    // The result state is passed as ErrorState's status and 0 as its code, because
                    // a result has no HTTP code.
                    viewModel.summaryResult.postValue(ErrorState(response.state, 0, "总结生成失败"))
                }
            }
        }
    }
}
