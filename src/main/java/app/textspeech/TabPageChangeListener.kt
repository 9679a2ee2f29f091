/*
 * Keeps the text-to-speech activity's two tabs in step with the pager. It records the selected
 * page, then highlights the single tab for page 0 and the more tab for any other page, so exactly
 * one tab is marked.
 */
package app.textspeech

import androidx.viewpager2.widget.ViewPager2
import com.melvovan.reccloud.databinding.HomeActivityTextSpeechNewBinding
import com.melvovan.reccloud.ui.page.home.textspeech.TextSpeechActivity

class TabPageChangeListener(
    private val activity: TextSpeechActivity
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        activity.currentPage = position
        val binding = activity.binding as HomeActivityTextSpeechNewBinding

        val isSingleTab: Boolean
        if (activity.currentPage == 0) {
            isSingleTab = true
        } else {
            isSingleTab = false
        }

        activity.setTabSelected(
            binding.tvTabSingle,
            binding.tvSingle,
            isSingleTab
        )
        activity.setTabSelected(
            binding.tvTabMore,
            binding.tvMore,
            !isSingleTab
        )
    }
}
