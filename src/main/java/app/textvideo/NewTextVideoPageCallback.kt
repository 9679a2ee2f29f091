package app.textvideo

import androidx.viewpager2.widget.ViewPager2
import com.melvovan.reccloud.ui.page.home.textvideo.NewTextVideoActivity

/** Keeps the long/short tab highlight in step with the page shown. */
class NewTextVideoPageCallback(private val activity: NewTextVideoActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // Swipes and code-driven page changes both land here, so the tab follows either.
        activity.selectTab(position)
    }
}
