/*
 * On each page selection in the edit screen's pager, stores the new position as the tab index and
 * refreshes the tab text sizes. It then hides the soft keyboard, but only when the replace-text
 * bar is not visible.
 */
package app.speechtext

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.KeyboardUtils
import com.melvovan.reccloud.databinding.ActivitySttContentEditBinding
import com.melvovan.reccloud.ui.page.home.speechtext.edit.STTContentEditActivity

class PageChangeListener(val activity: STTContentEditActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        activity.tabIndex = position
        activity.updateTabTextSizes()
        val hide =
            with((activity.binding as ActivitySttContentEditBinding).llReplaceText) { visibility == View.VISIBLE }
        // The name reads backwards: it is true while the replace bar is visible, and then the
        // keyboard is left as it is.
        if (hide) return
        KeyboardUtils.hideSoftInput(activity)
    }
}
