package app.dispatch4

import android.util.Log
import api.ApiClient
import com.melvovan.reccloud.http.data.ApiResult

suspend fun fetchSubtitleRemoverEquity(viewModel: SubtitleRemoveViewModel) {
    when (val response = ApiClient.requestHelper.sendRequest { ApiClient.service.getSubtitleRemoverEquity(1) }) {
        is ApiResult.Success -> {
            // A null equity is skipped, and a failure only logged, so watchers keep the last
            // value.
            response.data.removeSubtitleEquity?.let { viewModel.equityData.postValue(it) }
        }
        is ApiResult.Failure -> Log.w("SubtitleRemoveViewModel", "equity request failed: ${response.status} ${response.responseCode} ${response.message}")
    }
}
