/*
 * Keeps the space fragment in step with its pager. Each page change stores the position as the
 * selected type and recolors the three tab labels so only the matching one is marked. It then
 * clears selection in two of the adapter holders and dismisses the multi-select dialog if nothing
 * is left selected.
 */
package app.callbacks2

import androidx.viewpager2.widget.ViewPager2

class SpacePageChangeListener(val fragment: SpaceFragment) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        fragment.selectedType = position
        SpaceFragment.updateTabSelectedColor(fragment, fragment.binding.tvAllSelector, fragment.selectedType == 0)
        SpaceFragment.updateTabSelectedColor(fragment, fragment.binding.tvVideoSelector, fragment.selectedType == 1)
        SpaceFragment.updateTabSelectedColor(fragment, fragment.binding.tvAudioSelector, fragment.selectedType == 2)

        // Page 0 keeps the video holder's selection, page 1 keeps the audio holder's, and page 2
        // keeps the doc holder's. Any other position only recolors the tabs.
        when (fragment.selectedType) {
            0 -> {
                fragment.audioAdapterHolder.adapter?.clearSelection()
                fragment.docAdapterHolder.adapter?.clearSelection()
                SpaceFragment.dismissMultiDialogIfEmpty(fragment)
            }

            1 -> {
                // Only page 1 scrolls the tab bar to its selector.
                fragment.scrollToTab(fragment.binding.tvVideoSelector)
                fragment.videoAdapterHolder.adapter?.clearSelection()
                fragment.docAdapterHolder.adapter?.clearSelection()
                SpaceFragment.dismissMultiDialogIfEmpty(fragment)
            }

            2 -> {
                fragment.videoAdapterHolder.adapter?.clearSelection()
                fragment.audioAdapterHolder.adapter?.clearSelection()
                SpaceFragment.dismissMultiDialogIfEmpty(fragment)
            }
        }
    }
}
