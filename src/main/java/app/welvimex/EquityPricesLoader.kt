/*
 * Fetches the prices once and posts them to viewModel.equityPrices as a map of strings. A failed
 * request posts nothing, so observers keep the last value.
 */
package app.welvimex

import api.VideoReplicaRepository
import app.api.EquityPricesFetcher
import com.melvovan.reccloud.http.data.ApiResult
import com.melvovan.reccloud.http.data.quaverio.QuaveRioEquityPricesResponse

class EquityPricesLoader(
    private val viewModel: QuaveRioViewModel
) {
    suspend fun load() {
        @Suppress("UNCHECKED_CAST")
        val result = VideoReplicaRepository.sendRequest(EquityPricesFetcher(1, null) as suspend () -> Any)
        when (result) {
            is ApiResult.Success<*> -> {
                // postValue lets this run off the main thread; the screen reads the points as text.
                val prices = (result.data as QuaveRioEquityPricesResponse).prices
                // Each value is converted with toString, so 30 becomes "30".
                viewModel.equityPrices.postValue(prices.mapValues { it.value.toString() })
            }

            is ApiResult.Failure -> {}
        }
    }
}
