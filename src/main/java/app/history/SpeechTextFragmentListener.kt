package app.history

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.BaseRecyclerAdapter
import app.adapter.LoadMoreListener
import app.adapter.OnItemChildClickListener
import app.adapter.OnItemClickListener

/**
 * Forwards list events for the subtitle removal history to the fragment; a row tap is treated like
 * a child click.
 */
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
        // A detached fragment has no activity to resolve the shared ViewModel from.
        if (fragment.isAdded && fragment.activity != null) {
            val viewModel = fragment.getSubtitleViewModel()
            if (!viewModel.isLoading && !viewModel.isLoadingMore) {
                // Loads the next page of 10, keeping the current search keyword.
                viewModel.load(
                    viewModel.pageIndex + 1,
                    10,
                    viewModel.keyword,
                    false
                )
            }
        }
    }

    override fun onRefresh() {
        fragment.reloadTasks()
    }
}
