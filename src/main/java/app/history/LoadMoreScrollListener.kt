/*
 * Requests the next page when the list is scrolled near its end, and skips the request while a
 * load or refresh is in progress.
 */
package app.history

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LoadMoreScrollListener(val fragment: QuaveRioHistoryFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        // Fires when the last visible position is among the final two of selectedItems; with 10
        // items, that means position 8 or 9.
        if (lastVisible >= fragment.selectedItems.size - 2 && !fragment.selectedItems.isEmpty()) {
            val vm = fragment.taskViewModel
            if (!vm.isLoading && !vm.isRefreshing) {
                val currentSize = vm.itemsLive.value?.size ?: 0
                val total = vm.totalLive.value ?: 0
                // Stops when there is no next page or a known positive total has been reached.
                if (vm.hasNext && currentSize > 0 && (total <= 0 || currentSize < total)) {
                    vm.page++
                    vm.loadPage(3)
                }
            }
        }
    }
}
