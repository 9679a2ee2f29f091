/*
 * Renames a task by copying the list (empty when null), swapping the taskId match for a copy with
 * the new title, and publishing only when found; loading is always cleared.
 */
package app.history

import com.melvovan.reccloud.http.data.quaverio.QuaveRioTaskDetailResponse

class ReplicaTaskUpdateCoroutine(
    private val title: String,
    private val taskId: String,
    private val viewModel: QuaveRioViewModel,
) {
    fun run() {
        val items = ArrayList<QuaveRioTaskDetailResponse>(viewModel.listLive.value ?: ArrayList())
        val idx = items.indexOfFirst { it.taskId == taskId }
        if (idx >= 0) {
            items[idx] = items[idx].copy(title = title)
            viewModel.listLive.value = items
        }
        viewModel.loadingLive.value = false
    }
}
