/*
 * Queries generation types with a mutable copy of the view model's page and posts the response to
 * historyData on the main dispatcher; any failure leaves historyData unchanged.
 */
package app.history

import app.api.TextVideoApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchTextVideoList(viewModel: TextVideoViewModel) {
    try {
        val response = TextVideoApi.instance.queryGenerationType(
            viewModel.page.toMutableList()
        )
        withContext(Dispatchers.Main) {
            viewModel.historyData.postValue(response)
        }
    } catch (e: Exception) {
        // request failures are ignored
    }
}
