package app.dispatch4

import api.ApiClient
import com.melvovan.reccloud.http.data.ApiResult

suspend fun fetchSubtitleRemoverEquity(viewModel: SubtitleRemoveViewModel) {
    when (val response = ApiClient.requestHelper.sendRequest { ApiClient.service.getSubtitleRemoverEquity(1) }) {
        is ApiResult.Success -> {
            // A null equity is skipped, so watchers keep the last value; failures go to
            // previewLiveData.
            response.data.removeSubtitleEquity?.let { viewModel.equityLiveData.postValue(it) }
        }
        is ApiResult.Failure -> viewModel.previewLiveData.postValue(response)
    }
}
