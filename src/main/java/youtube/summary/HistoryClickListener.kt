/*
 * Routes the history list's user events to the fragment and its view model. Load-more and
 * swipe-refresh trigger paged loads. A row tap either toggles multi-selection or opens the summary
 * page. A row's child buttons open a delete prompt or a popup offering delete and rename.
 * Selection state lives in the fragment's adapter, and the search bar is told when the selection
 * goes from empty to non-empty and back to empty.
 */
package youtube.summary

import android.content.Intent
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import app.ui.HistoryOperatePopup2
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.home.youtube.YoutubeSummaryActivity

/**
 * One class serves several list callbacks; mode picks what onLoadMore() does, 0 reloading the
 * current page and any other value advancing the page first.
 */
class HistoryClickListener(
    private val fragment: YoutubeHistoryFragment,
    private val mode: Int,
) : OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, OnItemClickListener, OnItemChildClickListener {

    override fun onLoadMore() {
        when (mode) {
            0 -> fragment.historyViewModel.loadPage(false)
            else -> {
                // The page counter is advanced before loading; queryHistoryPage decrements it
                // again when a non-refresh load fails, so a retry asks for the same page.
                fragment.historyViewModel.page++
                fragment.historyViewModel.loadPage(false)
            }
        }
    }

    override fun onRefresh() {
        fragment.historyViewModel.loadPage(true)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = fragment.items[position]
        // Rows whose state is 0 or 4 ignore taps entirely, neither toggling selection nor opening
        // the summary.
        if (item.state == 0 || item.state == 4) {
            return
        }
        val adapter = fragment.adapter
        if (adapter != null && adapter.isSelectMode) {
            // The size is captured before toggling so the check below can spot a transition: with
            // nothing selected, a tap gives selected 0 and then size 1, which shows the
            // multi-selection dialog, while removing the last item hides it.
            val selected = adapter.selectedItems?.size
            adapter.run {
                selectedItems?.let { selectedItems ->
                    if (selectedItems.contains(item)) {
                        selectedItems.remove(item)
                    } else {
                        selectedItems.add(item)
                    }
                }
                // Every row is redrawn so that selection marks refresh.
                notifyDataSetChanged()
            }
            if (selected == 0 && !adapter.selectedItems.isNullOrEmpty()) {
                fragment.searchBar?.showMultiHistoryDialog(true)
                return
            }
            if (adapter.selectedItems?.isEmpty() == true) {
                fragment.searchBar?.showMultiHistoryDialog(false)
            }
            return
        }
        // Outside select mode the row opens the summary page, identified by task id, title and
        // type.
        val intent = Intent(fragment.activity, YoutubeSummaryActivity::class.java)
        intent.putExtra("task_id", item.taskId)
        intent.putExtra("title", item.title)
        intent.putExtra("type", item.type)
        fragment.startActivity(intent)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        handleItemChildClick(position, view)
    }

    fun handleItemChildClick(position: Int, view: View) {
        // Only a missing list value ends the method here, while the popup branch reads its row
        // from fragment.items instead.
        val info = fragment.historyViewModel.historyList.value?.get(position) ?: return
        when (view.id) {
            R.id.iv_del -> {
                fragment.showTipsDialog(info)
            }
            R.id.iv_more -> {
                val archivePopup = HistoryOperatePopup2(fragment.requireActivity())
                val item = fragment.items[position]
                // Action codes follow ItemMenuAction: 0 deletes and 1 renames.
                archivePopup.onDeleteClick = ItemMenuAction(archivePopup, fragment, item, 0)
                archivePopup.onRenameClick = ItemMenuAction(archivePopup, fragment, item, 1)
                archivePopup.showBelowAnchor(view)
            }
            else -> {
            }
        }
    }
}
