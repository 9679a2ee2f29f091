package app.welvimex

import app.api.ApiClient
import app.api.EquityPricesFetcher
import com.melvovan.reccloud.http.data.ApiResult
import com.melvovan.reccloud.http.data.quaverio.QuaveRioEquityPricesResponse

class EquityPricesLoader(
    private val viewModel: QuaveRioViewModel
) {
    /**
     * A failed request is ignored, so equityPrices keeps its previous value.
     */
    suspend fun load() {
        val result = ApiClient.requester.sendRequest(EquityPricesFetcher(1))
        when (result) {
            is ApiResult.Success -> {
                // postValue lets this run off the main thread.
                viewModel.equityPrices.postValue((result.data as QuaveRioEquityPricesResponse).prices)
            }

            is ApiResult.Failure -> {}
        }
    }
}
