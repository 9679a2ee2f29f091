/*
 * Keeps the scene list, segment indicator, time labels and caption in step with the pager's
 * selected page. Each selection moves the indicator and, unless playback is marked running,
 * highlights the scene and scrolls the list to it. It then clears the playing flag, sets the time,
 * refreshes the labels and caption, and stores the index.
 */
package app.textvideo

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.melvovan.reccloud.ui.page.home.textvideo.TextLongVideoScenesActivity

class ScenePageChangeCallback(
    private val activity: TextLongVideoScenesActivity,
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        activity.binding.segmentIndicator.currentPosition = position
        if (!activity.isPlaying) {
            activity.sceneAdapter.setSelectedPosition(position)
            (activity.binding.reScene.layoutManager as? LinearLayoutManager)
                ?.scrollToPositionWithOffset(position, 0)
        }
        activity.isPlaying = false
        // Each page spans 5000 ms, so page 3 starts at 15000.
        activity.currentTimeMs = position * 5 * 1000L
        activity.updateTimeLabels()
        activity.updateCaptionText()
        activity.selectedIndex = position
    }
}
