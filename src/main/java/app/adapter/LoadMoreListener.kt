package app.adapter

import com.chad.library.adapter.base.listener.OnLoadMoreListener

/**
 * Paging listener of the app's list adapters: onLoadMore() asks for the next page. Set through
 * BaseRecyclerAdapter.setOnLoadMoreListener.
 */
interface LoadMoreListener : OnLoadMoreListener
