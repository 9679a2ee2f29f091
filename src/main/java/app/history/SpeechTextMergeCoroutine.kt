/*
 * Replaces entries in the view model's visible list and in cachedItems with fresh results that
 * have the same taskId, then publishes the visible list. Cached entries with state 1 or below 0
 * are then dropped. If any cached entries remain, loading is cleared and another reload starts;
 * otherwise loading is cancelled.
 */
package app.history

import com.melvovan.reccloud.http.data.speechtext.SpeechTextResultItem
import com.melvovan.reccloud.http.data.speechtext.SpeechTextResultList

class SpeechTextMergeCoroutine(
    private val viewModel: SpeechTextViewModel,
    private val resultList: SpeechTextResultList
) {
    fun merge() {
        // When itemsLive is null, a new empty list is published below.
        val itemsList = viewModel.itemsLive.value ?: ArrayList()
        val items: List<SpeechTextResultItem> = resultList.items ?: ArrayList()

        for (i in itemsList.indices) {
            val item = itemsList[i]
            for (newItem in items) {
                if (item.taskId == newItem.taskId) {
                    // If several results share a taskId, the last one wins.
                    itemsList[i] = newItem
                }
            }
        }

        // 进行类似的合并操作,适用于 cachedItems
        val cachedItemsList = viewModel.cachedItems
        for (i in cachedItemsList.indices) {
            val item = cachedItemsList[i]
            for (newItem in items) {
                if (item.taskId == newItem.taskId) {
                    cachedItemsList[i] = newItem
                }
            }
        }

        viewModel.itemsLive.value = itemsList
        // Pruning runs after publication, so finished items stay in the visible list.
        cachedItemsList.removeAll { it.state == 1 || it.state < 0 }

        if (cachedItemsList.isNotEmpty()) {
            viewModel.loading = false
            viewModel.reload()
        } else {
            viewModel.cancelLoad()
        }
    }
}
