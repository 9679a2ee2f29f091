/*
 * Once a downward scroll (positive dy) can move no further down, asks the generation view model
 * for more messages, passing false.
 */
package ralmevex

import androidx.recyclerview.widget.RecyclerView
import com.melvovan.reccloud.ui.page.aivideo.AIVideoActivity

internal class BottomScrollListener(
    private val activity: AIVideoActivity,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0 || recyclerView.canScrollVertically(1)) return
        activity.generationViewModel.loadMoreMessages(false)
    }
}
