package app.history

import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.melvovan.reccloud.databinding.FragmentHistoryBinding

/**
 * Keeps the history host's tab row in step with the page shown: the shown page's tab is styled
 * as selected and scrolled into view, and the other pages drop their selections.
 */
class TabPageChangeListener(private val fragment: HistoryFragment2) : ViewPager2.OnPageChangeCallback() {

    /**
     * ViewPager2 calls this on every page change, including ones made in code, so the tabs follow
     * swipes and programmatic jumps alike.
     */
    override fun onPageSelected(position: Int) {
        // Detached, the host has no context for the tab colours and no binding.
        if (fragment.activity == null || fragment.view == null) return
        fragment.lastPosition = position
        val binding = fragment.binding as FragmentHistoryBinding
        // Page positions as the pages are added in HistoryFragment2.onResume; the optional pages
        // sit at their status index.
        val tabs = listOf<Pair<TextView, Int>>(
            binding.tvSTSelector to 0,
            binding.tvRealtimeSelector to 1,
            binding.tvVtSelector to 2,
            binding.tvSubtitlesSelector to 3,
            binding.tvSubtitleRemover to 4,
            binding.tvYoutubeSelector to ListIndexHolder.statusStart,
            binding.tvVideoSelector to ListIndexHolder.statusPause,
            binding.tvQuaveRioSelector to ListIndexHolder.statusResume,
            binding.tvTextSpeechMulSelector to ListIndexHolder.statusStop,
        )
        var selectedTab: TextView? = null
        for ((tab, page) in tabs) {
            // An optional page with a negative status index never matches a position, so its tab
            // always stays unselected.
            val selected = page >= 0 && page == position
            fragment.updateTabStyle(tab, selected)
            // If two tabs share a position, both are styled as selected but only the first in list
            // order is scrolled into view.
            if (selected && selectedTab == null) selectedTab = tab
        }
        selectedTab?.let { fragment.scrollTabIntoView(it) }
        // Runs after the tabs are styled, so the other pages drop their selections once the new
        // page is marked.
        HistoryFragment2.clearOtherAdapters(fragment, position)
    }
}
