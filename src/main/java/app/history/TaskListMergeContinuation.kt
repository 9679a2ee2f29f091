/*
 * Merges a newly fetched text-to-video task list into the history view model's current list and
 * its selectedIds set. Only tasks already in the list are updated, and each gets the new state and
 * progress. Running tasks (state 0 or 2 to 5) are added to selectedIds. Tracked tasks that
 * finished (state 1) or failed (negative state) are removed from it, along with an analytics event
 * or a task-info request. The merged list is written back to listData, and a finished tracked task
 * triggers a reload.
 */
package app.history

import androidx.lifecycle.MutableLiveData
import app.analytics.Analytics
import app.api.VideoGenerationApi
import app.error.CommonUtils
import app.util.LanguageUtils
import com.melvovan.reccloud.http.data.textvideo.ResponseTVList
import com.melvovan.reccloud.http.data.textvideo.TVInfo
import kotlinx.coroutines.CoroutineScope

class TaskListMergeContinuation(
    private val viewModel: TextVideoHistoryViewModel,
    private val response: ResponseTVList
) {

    operator fun invoke(scope: CoroutineScope) {

        val pendingIds = mutableListOf<String>()
        val removeIds = mutableListOf<String>()
        var needsRefresh = false

        (viewModel.listData.value?.toMutableList() ?: ArrayList<TVInfo>()).apply {
            val selectedIds = viewModel.selectedIds

            // A task whose task_id is not in the current list is skipped.
            response.items.forEach { newTask ->
                indexOfFirst { it.task_id == newTask.task_id }.takeIf { it != -1 }
                    ?.let { index ->
                        when {
                            newTask.state in 2..5 || newTask.state == 0 -> {
                                // A running task is queued for tracking only if it is not tracked
                                // yet; the set is changed only after the loop.
                                if (!selectedIds.contains(newTask.task_id))
                                    pendingIds.add(newTask.task_id)
                                this[index].apply {
                                    state = newTask.state
                                    progress = newTask.progress
                                }
                            }

                            // Example: a tracked task now at state 1 with task_type 2 goes to
                            // removeIds, requests its task info and sets needsRefresh. An
                            // untracked task at state 1 matches no branch and keeps its old state
                            // and progress.
                            newTask.state == 1 && selectedIds.contains(newTask.task_id) -> {
                                removeIds.add(newTask.task_id)
                                this[index].apply {
                                    state = newTask.state
                                    progress = newTask.progress
                                }

                                if (newTask.task_type == 0)
                                    Analytics.logEvent(
                                        "Expose_ShortTextToVideo",
                                        HashMap<String, String>().apply {
                                            this["isSuccess"] = "1"
                                            this["task_id"] = newTask.task_id
                                        })
                                else VideoGenerationApi.instance
                                    .getTaskInfo(
                                        newTask.task_id,
                                        MutableLiveData(),
                                        MutableLiveData()
                                    )

                                // One finished tracked task is enough to reload the whole list
                                // after the merge.
                                needsRefresh = true
                            }

                            // The failure event name depends on task_type and, for type 1, on
                            // progress_type. The state is sent both as the status and through
                            // getErrorMessage.
                            newTask.state < 0 && selectedIds.contains(newTask.task_id) -> {
                                removeIds.add(newTask.task_id)
                                this[index].apply {
                                    state = newTask.state
                                    progress = newTask.progress
                                }

                                val eventData = LinkedHashMap<String, String>().apply {
                                    put("isSuccess", "0")
                                    put("task_id", newTask.task_id)
                                    put("country", LanguageUtils.getTranslationLanguage())
                                    put("message", CommonUtils.getErrorMessage(newTask.state))
                                    put("status", newTask.state.toString())
                                }

                                if (newTask.task_type == 1) {
                                    if (newTask.progress_type == 0)
                                        Analytics.logEvent(
                                            "Expose_EditScenes",
                                            eventData
                                        )
                                    else
                                        Analytics.logEvent(
                                            "Expose_LongTextToVideo",
                                            eventData
                                        )
                                } else Analytics.logEvent(
                                    "Expose_ShortTextToVideo",
                                    eventData
                                )
                            }
                        }
                    }
            }

            // listData gets the merged list first; then pending and removed ids are applied
            // together, so every check in the loop saw selectedIds as it was at the start.
            viewModel.listData.value = this
            selectedIds.addAll(pendingIds)
            selectedIds.removeAll(removeIds.toSet())
        }

        // The reload happens after the merge.
        if (needsRefresh) viewModel.loadData(true)
    }
}
