/*
 * Loads further order-list pages as the user scrolls down. It acts only on downward scrolls, and
 * only when no request is marked in flight through activity.hasMore, fewer items are loaded than
 * totalCount, and one of the last three items is visible. For example, with 20 of 35 items loaded,
 * pageSize 10 and page 2, reaching position 17 bumps page to 3 and fetches it.
 */
package app.membership

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melvovan.reccloud.ui.page.mine.buy.OrderListActivity

import app.api.UserApi

class PaginationScrollListener(
    val layoutManager: LinearLayoutManager,
    val activity: OrderListActivity
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy > 0) {
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            val totalItemCount = activity.orderListAdapter.getItemCount()
            if ((activity.hasMore ?: false) || totalItemCount >= activity.viewModel.totalCount) {
                return
            }
            if (lastVisibleItemPosition >= totalItemCount - 3) {
                // Set before the request so that later scroll events return early until
                // OrderListCallback clears it on a response or an error.
                activity.hasMore = true
                // Load the next page unless every item has already been fetched
                if (activity.viewModel.totalCount == 0 ||
                    activity.viewModel.page * activity.viewModel.pageSize < activity.viewModel.totalCount
                ) {
                    activity.viewModel.page++
                    UserApi.fetchTransactions(
                        activity.viewModel.transactionsLiveData,
                        activity.viewModel.transactionsState,
                        activity.viewModel.page,
                        activity.viewModel.pageSize
                    )
                }
            }
        }
    }
}
