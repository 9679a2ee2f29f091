package app.ui.langchoose

import androidx.viewpager2.widget.ViewPager2
import com.melvovan.reccloud.ui.widgets.SegmentIndicatorView

/** Moves the [SegmentIndicatorView] selection to the page the pager settles on. */
class PageChangeCallback(private val indicator: SegmentIndicatorView) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // Only page selection is handled, not scroll offsets, so the indicator jumps between
        // positions instead of following the swipe.
        indicator.currentPosition = position
    }
}
