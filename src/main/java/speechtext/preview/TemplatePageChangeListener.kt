package speechtext.preview

import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.melvovan.reccloud.ui.page.home.speechtext.template.STTTemplatePreviewActivity

/** Keeps the shared view model's last-page flag in step with the template pager. */
class TemplatePageChangeListener(private val activity: STTTemplatePreviewActivity) :
    ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        val count = activity.binding.vpContent.adapter?.itemCount ?: 0
        ViewModelProvider(activity)[TemplatePreviewViewModel::class.java].isLastItem = position == count - 1
    }
}
