/*
 * Fetches batch progress for the given task ids and merges each reported state, progress and
 * message into a private copy of the view model's details list. It then publishes the changes on
 * the main thread. Items reaching state 1 or -1 go to onTaskFinished during the loop, and their
 * ids go to applyCompletionToList afterwards. The finally block clears viewModel.syncing on normal
 * finish, early return, exception or cancellation.
 */
package app.history

import app.api.ApiClient
import app.api.BatchProgressFetcher
import com.melvovan.reccloud.http.data.ApiResult
import com.melvovan.reccloud.http.data.quaverio.QuaveRioBatchProgressResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class QuaveRioSyncCoroutine(
    private val viewModel: QuaveRioViewModel,
    private val tasks: List<String>
) {
    suspend fun sync() {
        try {
            // Copying keeps the loop's edits off the list object held by detailsLive until
            // publication.
            val current = viewModel.detailsLive.value?.let(::ArrayList) ?: ArrayList()
            val completedTaskIds = ArrayList<String>()
            val changedTaskIds = HashSet<String>()
            var hasHistoryChanged = false

            // Requests are sent 100 ids at a time; for example, 250 ids give chunks of 100, 100
            // and 50.
            val taskIdChunks = tasks.chunked(100)
            for (chunk in taskIdChunks) {
                // A failed chunk is skipped without retry, and the remaining chunks still run.
                when (val result = ApiClient.INSTANCE.sendRequest { BatchProgressFetcher(chunk, null).invokeSuspend(Unit)!! }) {
                    is ApiResult.Success -> {
                        (result.data as QuaveRioBatchProgressResponse).items.forEach { progressItem ->
                            val index = current.indexOfFirst { it.taskId == progressItem.taskId }
                            // Progress for ids absent from the local list is ignored.
                            if (index < 0) {
                                return@forEach
                            }

                            val oldItem = current[index]
                            // A null or blank msg keeps the previous errorMessage, so a message of
                            // "  " does not wipe an earlier error.
                            val nextItem = oldItem.copy(
                                state = progressItem.state,
                                progress = progressItem.progress,
                                errorMessage = progressItem.msg
                                    ?.takeIf { it.isNotBlank() }
                                    ?: oldItem.errorMessage
                            )
                            // Finished items are not written back into current; they are only
                            // recorded for the completion step.
                            if (nextItem.state == 1 || nextItem.state == -1) {
                                viewModel.onTaskFinished(nextItem)
                                completedTaskIds.add(nextItem.taskId)
                            } else {
                                current[index] = nextItem
                                changedTaskIds.add(nextItem.taskId)
                                hasHistoryChanged = true
                            }
                        }
                    }

                    is ApiResult.Failure -> Unit
                }
            }

            // With nothing to publish, no switch to the main thread happens, but finally still
            // clears syncing.
            if (!hasHistoryChanged && completedTaskIds.isEmpty()) {
                return
            }

            withContext(Dispatchers.Main) {
                if (hasHistoryChanged) {
                    // Only the progress fields are merged into the list as it is now, so rows and
                    // fields changed during the sync are kept.
                    val latest = viewModel.detailsLive.value?.let(::ArrayList) ?: ArrayList()
                    changedTaskIds.forEach { taskId ->
                        val synced = current.first { it.taskId == taskId }
                        val latestIndex = latest.indexOfFirst { it.taskId == taskId }
                        // Rows removed from the live list during the sync are not re-added.
                        if (latestIndex >= 0) {
                            latest[latestIndex] = latest[latestIndex].copy(
                                state = synced.state,
                                progress = synced.progress,
                                errorMessage = synced.errorMessage
                            )
                        }
                    }
                    viewModel.detailsLive.value = latest
                }
                // Completion is applied after detailsLive is set, so it acts on the merged list.
                completedTaskIds.forEach(viewModel::applyCompletionToList)
            }
        } finally {
            viewModel.syncing = false
        }
    }
}
