/*
 * Requests the subtitle remover equity and publishes its subtitle removal part to the view model's
 * equityData, which the screen observes.
 */
package app.dispatch4

import android.util.Log
import app.api.SubtitleRemoverEquityCall
import app.api.SubtitleRemoverManager
import com.melvovan.reccloud.http.data.ApiResult
import com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverEquityResponse

suspend fun fetchSubtitleRemoverEquity(viewModel: SubtitleRemoveViewModel) {
    // postValue is used because this suspend function may resume off the main thread.
    when (val response = SubtitleRemoverManager.sendRequest(SubtitleRemoverEquityCall(1, null) as suspend () -> Any)) {
        is ApiResult.Success<*> -> {
            // A null equity is skipped, and a failure only logged, so watchers keep the last
            // value.
            (response.data as SubtitleRemoverEquityResponse).removeSubtitleEquity?.let { viewModel.equityData.postValue(it) }
        }
        is ApiResult.Failure -> Log.w("SubtitleRemoveViewModel", "equity request failed: ${response.status} ${response.responseCode} ${response.message}")
    }
}
