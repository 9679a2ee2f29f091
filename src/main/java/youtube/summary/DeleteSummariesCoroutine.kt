/*
 * Deletes a batch of summaries by task ID off the main thread. The outcome is then applied to the
 * history view model on the main thread by removeSummaryItems.
 */
package youtube.summary

import api.http.ApiException
import app.api.YoutubeApi
import com.melvovan.reccloud.http.data.youtube.YoutubeSummaryInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

suspend fun deleteSummaries(viewModel: YoutubeHistoryViewModel, items: List<YoutubeSummaryInfo>) {
    val success = Ref.BooleanRef()
    try {
        success.element = YoutubeApi.instance.deleteBatch(ArrayList(items.map { it.taskId }))
    } catch (e: ApiException) {
        success.element = false
        // An API failure counts as unsuccessful, and its message goes to pendingList.
        viewModel.pendingList.postValue(e.message)
    }
    // The list state is updated on the main thread
    withContext(Dispatchers.Main) {
        removeSummaryItems(viewModel, success, items)
    }
}
