/*
 * Handles order-list events for OrderListActivity in one function object: type picks the branch,
 * and obj is the payload, cast to whatever that branch expects. Type 0 starts a subscription
 * cancellation, type 1 merges a fetched page of transactions into the list adapter, type 2 reacts
 * to a failed list fetch, and type 3 handles the cancellation result. Any other type reports an
 * error state. Branches 1 and 2 clear activity.hasMore, which PaginationScrollListener sets while
 * a page request is in flight.
 */
package app.membership

import android.util.Log
import android.view.View

import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.ActivityOrderlistBinding
import com.melvovan.reccloud.http.data.payment.TransactionItem
import com.melvovan.reccloud.http.data.payment.TransactionListData
import com.melvovan.reccloud.ui.page.mine.buy.OrderListActivity
import com.zhy.http.okhttp.model.State

import app.util.ToastUtils
import app.api.UserApi
import app.runnables.DeferredTask

class OrderListCallback(val activity: OrderListActivity, val type: Int) :
    (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        when (this.type) {
            0 -> {
                val transaction = obj as TransactionItem
                // The loading dialog stays up until branch 3 or the final branch hides it.
                activity.showBaseLoadingDialog()
                val viewModel = activity.viewModel
                UserApi.cancelSubscription(
                    viewModel.cancelLiveData,
                    viewModel.cancelState,
                    transaction.transactionId
                )
            }

            1 -> {
                val transactionListData = obj as TransactionListData
                Log.d(
                    activity.TAG,
                    "transactionListLiveData count " + transactionListData.count + ", page=" + activity.viewModel.page
                )
                (activity.binding as ActivityOrderlistBinding).progressLoading.setVisibility(
                    View.GONE
                )
                // Clearing this flag lets PaginationScrollListener request the next page.
                activity.hasMore = false
                activity.viewModel.totalCount = transactionListData.count
                val items =
                    transactionListData.items ?: emptyList<TransactionItem>()
                // Page 1 replaces the adapter's contents. A later page is appended to a copy of
                // the current list, because submitList ignores the same list instance it already
                // holds.
                val list: List<TransactionItem> = if (activity.viewModel.page == 1) {
                    items.toMutableList()
                } else {
                    val eb = activity.orderListAdapter.currentList.toMutableList()
                    eb.addAll(items)
                    eb
                }
                // DeferredTask is passed as the commit callback, so it runs only after the adapter
                // has applied this list.
                activity.orderListAdapter.submitList(
                    list,
                    DeferredTask(
                        1,
                        activity,
                        list
                    )
                )
            }

            2 -> {
                val state = obj as State
                // Only State.Error is acted on; other states are ignored.
                if (state is State.Error) {
                    (activity.binding as ActivityOrderlistBinding).progressLoading.setVisibility(
                        View.GONE
                    )
                    activity.hasMore = false
                    // A failed later page steps the page back, so the next scroll asks for it again.
                    if (activity.viewModel.page > 1) activity.viewModel.page--
                    if (activity.orderListAdapter.getItemCount() == 0) {
                        (activity.binding as ActivityOrderlistBinding).llEmpty.setVisibility(
                            View.VISIBLE
                        )
                        (activity.binding as ActivityOrderlistBinding).rvOrderList.setVisibility(
                            View.GONE
                        )
                    }
                    ToastUtils.showOnMainThread(activity, state.errorMessage ?: "", false)
                }
            }

            3 -> {
                // A null result takes the failure path, the same as false.
                val aBoolean = obj as Boolean?
                if (aBoolean == true) {
                    activity.hideBaseLoadingDialog()
                    ToastUtils.showOnMainThread(activity, activity.getString(R.string.mine_order_canceled_subscribe), false)
                    val viewModel = activity.viewModel
                    // After a successful cancellation, the list restarts at page 1 so the changed
                    // subscription shows; branch 1 then replaces the whole list with that page.
                    viewModel.page = 1
                    UserApi.fetchTransactions(
                        viewModel.transactionsLiveData,
                        viewModel.transactionsState,
                        1,
                        viewModel.pageSize
                    )
                } else {
                    activity.hideBaseLoadingDialog()
                    ToastUtils.showOnMainThread(activity, activity.getString(R.string.mine_order_cancel_subscribe), false)
                }
            }

            else -> {
                // Errors from any other source close the loading dialog and show the message, or
                // empty toast text when the message is null.
                val state = obj as State
                if (state is State.Error) {
                    activity.hideBaseLoadingDialog()
                    ToastUtils.showOnMainThread(activity, state.errorMessage ?: "", false)
                }
            }
        }
    }
}
