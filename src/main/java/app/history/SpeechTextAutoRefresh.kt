package app.history

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.api.SpeechTextRepository

/**
 * Polls once for history tasks still being processed and merges their latest results into the view
 * model.
 */
class SpeechTextAutoRefresh(private val viewModel: SpeechTextViewModel) {

    /** Runs [run] once in the view model's scope; the view model keeps the job to cancel it. */
    fun launch(): Job = viewModel.viewModelScope.launch { run() }

    suspend fun run() {
        try {
            // The check waits 2 s first, so the pending flag is read after that delay.
            delay(2000L)
            if (!viewModel.hasPendingRequest) {
                return
            }

            // Keep only tasks that are still in progress
            val pendingTaskIds = mutableListOf<String>()
            val iterator = viewModel.cachedItems.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                // A task counts as pending when its state is not negative and not 1; all others
                // are removed from the cache.
                if (item.state != 1 && item.state >= 0) {
                    pendingTaskIds.add(item.taskId)
                } else {
                    iterator.remove()
                }
            }

            if (pendingTaskIds.isEmpty()) {
                // With nothing left to poll, loading is cancelled instead of sending an empty id
                // list.
                viewModel.cancelLoad()
                return
            }

            viewModel.loading = true
            val resultList = SpeechTextRepository.fetchDocumentList(
                viewModel.page,
                viewModel.pageSize,
                taskIds = pendingTaskIds,
            )

            // The merge runs on the main thread because it updates view-model state.
            // A failed or empty answer leaves the list as it is.
            if (resultList != null) {
                withContext(Dispatchers.Main) {
                    SpeechTextMergeCoroutine(viewModel, resultList).merge()
                }
            } else {
                viewModel.loading = false
            }
        } catch (e: Exception) {
            Log.e("SpeechTextHistoryVM", "Auto refresh failed: " + e.message)
            // On any failure the loading flag is cleared so a later refresh is not blocked.
            viewModel.loading = false
        }
    }
}
