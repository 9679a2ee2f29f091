/*
 * Keeps currentPage in step with the pager and shows rlChoose on page 0 and llModify on page 1;
 * any other position hides both.
 */
package app.filepicker

import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2

class PageChangeListener(
    private val dialog: MediaImportDialog,
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        dialog.currentPage = position
        dialog.binding.rlChoose.isVisible = position == 0
        dialog.binding.llModify.isVisible = position == 1
    }
}
