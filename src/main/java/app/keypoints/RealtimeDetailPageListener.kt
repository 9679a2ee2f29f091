/*
 * On every page change of the pager, hides the soft keyboard for the edit activity unless its
 * find-and-replace bar is visible, so the keyboard stays up while that bar is open.
 */
package app.keypoints

import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.melvovan.reccloud.ui.page.home.speechtext.realtime.edit.RealtimeSttDetailEditActivity

class RealtimeDetailPageListener(private val activity: RealtimeSttDetailEditActivity) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        activity.apply {
            if (binding.llReplaceText.isVisible.not()) {
                com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(this)
            }
        }
    }
}
