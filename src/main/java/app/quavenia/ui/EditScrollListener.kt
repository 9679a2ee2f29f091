/*
 * Delays the activity's hidePreviewRunnable while the list is scrolled: dragging cancels it and
 * flags a user scroll, and coming to rest reposts it one second later on the activity's
 * mainHandler.
 */
package app.quavenia.ui

import androidx.recyclerview.widget.RecyclerView
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditActivity

/**
 * 拖动列表时取消 hidePreviewRunnable，停止滚动后 1 秒再执行
 */
class EditScrollListener(
    private val activity: QuaveNiaEditActivity
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(
        recyclerView: RecyclerView,
        newState: Int
    ) {
        with(activity){
            // Other states, such as settling, leave the pending runnable as it is.
            when (newState) {
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    mainHandler.removeCallbacks(hidePreviewRunnable)
                    isUserScrolling = true
                }
                RecyclerView.SCROLL_STATE_IDLE -> {
                    mainHandler.postDelayed(hidePreviewRunnable, 1000)
                }
            }
        }

    }
}
