/*
 * Cancels the owner's pending hide runnable while the list is dragged or settling, and sets
 * scrolling. When scrolling stops, the hide runs 3 seconds later. Any earlier post is removed
 * first, so at most one hide is pending.
 */
package app.observers

import androidx.recyclerview.widget.RecyclerView

/**
 * 文本滚动监听
 */
class ScrollStateListener(val owner: RealtimeSourceFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(
        recyclerView: RecyclerView, newState: Int
    ) {
        val hideRunnable = owner.hideRunnable
        val handler = owner.handler

        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                // 停止滚动后延迟 3 秒执行
                handler.removeCallbacks(hideRunnable)
                handler.postDelayed(hideRunnable, 3000)
            }

            RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                // 拖动或惯性滚动中
                handler.removeCallbacks(hideRunnable)
                owner.scrolling = true
            }
        }
    }
}
