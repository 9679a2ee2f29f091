/*
 * When the pager changes page, records the new tab in the activity and view model and, while a
 * search is active, re-applies the current query to that page.
 */
package app.speechtext

import androidx.viewpager2.widget.ViewPager2
import com.melvovan.reccloud.ui.page.home.speechtext.edit.AudioRecordResultActivity

class AudioPageChangeCallback(
    private val activity: AudioRecordResultActivity
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        activity.currentTab = position
        activity.refreshSearchState()
        activity.viewModel.tabIndex.postValue(position)
        if (activity.viewModel.isSearching.value == true) {
            val keyword = activity.viewModel.searchQuery.value
            // A null query is passed on as empty text.
            activity.viewModel.updateSearchKeyword(position, keyword ?: "")
        }
    }
}
