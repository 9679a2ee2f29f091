/*
 * Clears AIVideoActivity.pendingScrollStableId whenever the list enters the dragging state; other
 * scroll states leave it untouched.
 */
package ralmevex

import androidx.recyclerview.widget.RecyclerView
import com.melvovan.reccloud.ui.page.aivideo.AIVideoActivity

class ScrollStateListener(val activity: AIVideoActivity) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // The user started dragging the list.
        if (newState == 1) {
            activity.pendingScrollStableId = null
        }
    }
}
