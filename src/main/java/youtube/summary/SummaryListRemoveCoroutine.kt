/*
 * Applies a batch delete result to the history view model: it always clears deleteStatus first. On
 * success it drops the deleted items from the list, the selection and the count; otherwise it sets
 * deleteCount to 0.
 */
package youtube.summary

import com.melvovan.reccloud.http.data.youtube.YoutubeSummaryInfo
import kotlin.jvm.internal.Ref

suspend fun removeSummaryItems(
    viewModel: YoutubeHistoryViewModel,
    success: Ref.BooleanRef,
    items: List<YoutubeSummaryInfo>,
) {
    viewModel.deleteStatus.value = false
    if (success.element) {
        viewModel.deleteCount.value = 1
        val current: MutableList<YoutubeSummaryInfo> = viewModel.historyList.value?.toMutableList() ?: ArrayList()
        val ids = items.map { it.taskId }.toHashSet()
        for (id in ids) {
            viewModel.selectedIds.remove(id)
        }
        current.removeAll { it.taskId in ids }
        // The total shrinks by the number of items but never below zero, so 2 minus 3 gives 0.
        val newCount = (((viewModel.refreshResult.value as? Int) ?: 0) - items.size).coerceAtLeast(0)
        viewModel.refreshResult.value = newCount
        viewModel.historyList.value = current
    } else {
        viewModel.deleteCount.value = 0
    }
}
