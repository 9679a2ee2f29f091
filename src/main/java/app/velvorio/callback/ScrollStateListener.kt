/*
 * Holds back the screen's scroll runnable until the timeline has been idle for 1000 ms, and
 * cancels it as soon as the user starts dragging again.
 */
package app.velvorio.callback

import androidx.recyclerview.widget.RecyclerView
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditMulActivity

/**
 * 时间轴滚动监听：停止滚动 1 秒后执行滚动回调；开始拖动时取消回调并标记为用户滚动。
 */
class ScrollStateListener(private val ui: VelvoRioEditMulActivity) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val scrollRunnable = ui.scrollRunnable
        val handler = ui.handler
        when (newState) {
            // 0 and 1 are RecyclerView's idle and dragging states; the settling state is ignored.
            0 -> handler.postDelayed(scrollRunnable, 1000)
            1 -> {
                handler.removeCallbacks(scrollRunnable)
                ui.isUserScrolling = true
            }
        }
    }
}
