/*
 * Sends list events from the subtitle-remove history screen back to its fragment. Item taps and
 * child taps both go to the fragment's child-click handler. Load-more asks the view model for the
 * next page only while the fragment is attached to an activity. Pull-to-refresh reloads the tasks.
 */
package app.history

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.BaseRecyclerAdapter
import app.adapter.LoadMoreListener
import app.adapter.OnItemChildClickListener
import app.adapter.OnItemClickListener

class SpeechTextFragmentListener(
    private val fragment: SubtitleRemoveHistoryFragment
) : LoadMoreListener, OnItemClickListener, OnItemChildClickListener,
    SwipeRefreshLayout.OnRefreshListener {

    override fun onItemClick(adapter: BaseRecyclerAdapter<*>?, view: View?, position: Int) {
        fragment.onItemChildClick(position, view!!)
    }

    override fun onItemChildClick(position: Int, childView: View) {
        fragment.onItemChildClick(position, childView)
    }

    override fun onLoadMore() {
        if (fragment.isAdded && fragment.activity != null) {
            // Loads the next page, keeping the current search keyword; skipped while a page loads.
            fragment.historyViewModel.loadMore()
        }
    }

    override fun onRefresh() {
        fragment.reloadTasks()
    }
}
