/*
 * Handles clicks for one control of the history screen, chosen by index. Most indices switch its
 * view pager to a fixed page or to one stored in ListIndexHolder. One index clears the search and
 * re-runs each list's search with an empty keyword, and another toggles select-all mode.
 */
package app.history

import android.view.View

class HistoryTabClickListener(
    private val fragment: HistoryFragment2,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val binding = fragment.binding
        // Each page switch passes false, so the pager jumps straight to the page with no smooth
        // scroll.
        when (index) {
            0 -> binding.viewPager.setCurrentItem(2, false)
            1 -> binding.viewPager.setCurrentItem(ListIndexHolder.dynamicTabIndex, false)
            2 -> binding.viewPager.setCurrentItem(3, false)
            3 -> binding.viewPager.setCurrentItem(4, false)
            4 -> binding.viewPager.setCurrentItem(ListIndexHolder.optionalTabIndex, false)
            5 -> binding.viewPager.setCurrentItem(1, false)
            6 -> {
                binding.etSearch.setText("")
                fragment.searchKeyword = ""
                fragment.searchViewModel.setKeyword("")
                // A negative holder index means that tab is absent, so its view model is skipped;
                // the same check guards the page switches for index 9 and for the default branch.
                if (ListIndexHolder.speechTextTabIndex >= 0) {
                    fragment.textSpeechViewModel.setSpeechTextListIndex(fragment.searchKeyword)
                }
                if (ListIndexHolder.videoTaskTabIndex >= 0) {
                    fragment.videoTaskViewModel.search(fragment.searchKeyword)
                }
                fragment.batchViewModel.search(fragment.searchKeyword)
                fragment.realtimeViewModel.search(fragment.searchKeyword)
                fragment.vtViewModel.search(fragment.searchKeyword)
                fragment.keywordListViewModel.search(fragment.searchKeyword)
                // isOverseas is nullable, so only an explicit true runs quaveRioViewModel's
                // search.
                if (fragment.isOverseas == true) {
                    fragment.quaveRioViewModel.search(fragment.searchKeyword)
                }
                fragment.taskViewModel.search(fragment.searchKeyword)
            }

            7 -> {
                fragment.imm.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
                binding.etSearch.clearFocus()
                // The keyboard is hidden and focus dropped first; then searchPending flips and its
                // new value goes to setAllSelected, so clicks alternate between selecting and
                // deselecting all.
                fragment.searchPending = !fragment.searchPending
                fragment.setAllSelected(fragment.searchPending)
            }

            8 -> binding.viewPager.setCurrentItem(0, false)
            9 -> {
                if (ListIndexHolder.speechTextTabIndex >= 0) {
                    binding.viewPager.setCurrentItem(ListIndexHolder.speechTextTabIndex, false)
                }
            }

            else -> {
                if (ListIndexHolder.videoTaskTabIndex >= 0) {
                    binding.viewPager.setCurrentItem(ListIndexHolder.videoTaskTabIndex, false)
                }
            }
        }
    }
}
