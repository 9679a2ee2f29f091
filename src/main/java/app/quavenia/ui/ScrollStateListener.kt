/*
 * Drives the preview overlay from list scrolling. When the list goes idle, the activity's hide
 * task is posted one second later. A new drag cancels that pending hide and marks the scroll as
 * user-driven. The settling state changes nothing.
 */
package app.quavenia.ui

import androidx.recyclerview.widget.RecyclerView
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity

// ScrollStateListener监听列表滚动状态
class ScrollStateListener(val activity: QuaveNiaEditMoreActivity) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                activity.mainHandler.postDelayed(activity.hidePreviewTask, 1000)
            }

            RecyclerView.SCROLL_STATE_DRAGGING -> {
                // Removing the callback first keeps a hide from an earlier idle from firing
                // mid-drag.
                activity.mainHandler.removeCallbacks(activity.hidePreviewTask)
                activity.isUserScrolling = true
            }
        }
    }
}
