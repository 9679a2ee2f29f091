/*
 * Starts a first-page reload on pull-to-refresh and fetches the next page on load-more.
 */
package app.brararel

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.listener.OnLoadMoreListener

import com.melvovan.reccloud.ui.page.home.imgvideo.VideoGenerateTemplateActivity

class VideoTemplateRefreshListener(private val activity: VideoGenerateTemplateActivity) :
    SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    override fun onRefresh() {
        activity.viewModel.loadExamples(true)
    }

    // 加载下一页
    override fun onLoadMore() {
        val viewModel = activity.viewModel
        if (viewModel.isLastPage) return
        // page is advanced before loading, so the request uses the next page; nothing happens once
        // isLastPage is set.
        viewModel.page++
        viewModel.loadExamples(false)
    }
}
