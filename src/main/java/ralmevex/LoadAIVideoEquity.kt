/*
 * Fetches AI video equity on the IO dispatcher, then, back on the caller's context, publishes the
 * data (or null on failure) to equityLiveData. It also sets includeEquity and calls
 * updatePriceState. Failures are logged with their status and message.
 */
package ralmevex

import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.http.data.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadAIVideoEquity(viewModel: AIVideoViewModel, loggedIn: Boolean) {
    when (
        val result =
            withContext(Dispatchers.IO) { fetchAIVideoEquity(viewModel, loggedIn) }
    ) {
        is ApiResult.Success -> {
            // Applies the result only while cachedFlag still equals the loggedIn value this
            // request used, so a response fetched for a different login state is dropped.
            if (viewModel.cachedFlag == loggedIn) {
                viewModel.includeEquity = true
                viewModel.equityLiveData.value = result.data
                viewModel.updatePriceState()
            }
        }

        is ApiResult.Failure -> {
            Logger.e(
                "AIVideoViewModel",
                "Load AI video equity failed: loggedIn=$loggedIn, status=${result.status}, message=${result.message}",
            )
            // The same check guards against clearing equity for a login state that is no longer
            // current.
            if (viewModel.cachedFlag == loggedIn) {
                viewModel.includeEquity = false
                viewModel.equityLiveData.value = null
                viewModel.updatePriceState()
            }
        }

    }
}
