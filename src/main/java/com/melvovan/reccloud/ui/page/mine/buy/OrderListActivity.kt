/*
 * Paged order-history list. initView attaches an OrderListAdapter and a PaginationScrollListener,
 * given the same layout manager, to the RecyclerView. initViewObservable registers
 * OrderListCallback observers, indices 1 to 4, on the view model's transactions and cancel
 * LiveData pairs, and only then requests the first page. UserApi.fetchTransactions writes into the
 * same LiveData those observers watch, which is how results reach the screen. The screen starts
 * with only the loading indicator visible.
 */
package com.melvovan.reccloud.ui.page.mine.buy

import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import account.verify.FunctionObserver
import app.adapter.OrderListAdapter
import app.api.UserApi
import app.membership.OrderListCallback
import app.membership.OrderListViewModel
import app.membership.PaginationScrollListener
import ralmevex.BackClickListener
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.databinding.ActivityOrderlistBinding

class OrderListActivity : BaseActivity<ViewBinding>() {
    private val pageBinding get() = binding as ActivityOrderlistBinding

    override fun initBinding(): ViewBinding {
        return ActivityOrderlistBinding.inflate(layoutInflater)
    }

    lateinit var orderListAdapter: OrderListAdapter
    var hasMore = false
    /**
     * Obtained lazily through viewModels, so it is scoped to this activity and kept across
     * configuration changes.
     */
    val viewModel by viewModels<OrderListViewModel>()

    override fun initView() {
        pageBinding.vToolbar.tvTitle.text = getString(R.string.mine_order_manage_title)
        pageBinding.vToolbar.ivLeftOne.setOnClickListener(BackClickListener(this, 24))

        orderListAdapter = OrderListAdapter(OrderListCallback(this, 0))
        val layoutManager = LinearLayoutManager(this)
        pageBinding.rvOrderList.layoutManager = layoutManager
        pageBinding.rvOrderList.adapter = orderListAdapter
        pageBinding.rvOrderList.addOnScrollListener(
            PaginationScrollListener(
                layoutManager,
                this
            )
        )
    }

    override fun initViewObservable() {
        super.initViewObservable()

        // These observers are registered before the first fetch below, so they are in place when
        // its results are posted.
        viewModel.transactionsLiveData.observe(
            this, FunctionObserver(
                22, OrderListCallback(
                    this, 1
                )
            )
        )
        viewModel.transactionsState.observe(
            this, FunctionObserver(
                22, OrderListCallback(
                    this, 2
                )
            )
        )
        viewModel.cancelLiveData.observe(
            this, FunctionObserver(
                22, OrderListCallback(
                    this, 3
                )
            )
        )
        viewModel.cancelState.observe(
            this, FunctionObserver(
                22, OrderListCallback(
                    this, 4
                )
            )
        )
        pageBinding.progressLoading.visibility = View.VISIBLE
        pageBinding.llEmpty.visibility = View.GONE
        pageBinding.rvOrderList.visibility = View.GONE
        // Load the first page of orders
        val orderListViewModel = viewModel
        // Setting page to 1 keeps the view model's page counter in step with the request for page
        // 1, which uses the view model's pageSize.
        orderListViewModel.page = 1
        UserApi.fetchTransactions(
            orderListViewModel.transactionsLiveData,
            orderListViewModel.transactionsState,
            1,
            orderListViewModel.pageSize
        )
    }
}
