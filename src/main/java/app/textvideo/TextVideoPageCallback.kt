package app.textvideo

import androidx.viewpager2.widget.ViewPager2

/** Remembers the page the text-to-video pager shows. */
class TextVideoPageCallback : ViewPager2.OnPageChangeCallback() {
    /**
     * This is 0 until the pager reports a selection, and only onPageSelected changes it.
     */
    var currentPage = 0
        private set

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        currentPage = position
    }
}
