/*
 * Sizes the scene image frame flImg to the largest box with the given height-to-width ratio that
 * fits inside its parent, and centres it with equal margins. Action 0 works on a
 * TextLongVideoDetailActivity and afterwards only updates the segment indicator. Any other action
 * works on a TextLongVideoScenesActivity, builds the ImageAdapter, attaches it to the vpImg pager
 * and links the indicator to that pager. The activity must match the action, because the unchecked
 * casts throw otherwise.
 */
package app.textvideo

import app.textvideo.adapters.ImageAdapter
import android.view.ViewGroup
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.ui.page.home.textvideo.TextLongVideoDetailActivity
import com.melvovan.reccloud.ui.page.home.textvideo.TextLongVideoScenesActivity

/**
 * imageRatio is height divided by width: the fitted height is the width times imageRatio, and the
 * fitted width is the height divided by imageRatio.
 */
class ImageLayoutRunnable(
    private val activity: BaseActivity<*>,
    private val imageRatio: Float,
    private val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                val textLongVideoDetailActivity = activity as TextLongVideoDetailActivity
                val parent = textLongVideoDetailActivity.binding.flImg.parent as? ViewGroup
                val availableWidth = parent?.width ?: 0
                val availableHeight = parent?.height ?: 0
                // Before the parent has been laid out its size is zero, so the frame is left
                // untouched and only the indicator below is updated.
                if (availableWidth > 0 && availableHeight > 0) {
                    var newWidth = availableWidth
                    var newHeight = (availableWidth * imageRatio).toInt()
                    // When the width-first fit overflows, the fit is done by height instead: a
                    // 1080x1200 parent with ratio 1.5 gives 1620 > 1200, so the frame becomes
                    // 800x1200 with 140 px margins left and right.
                    if (newHeight > availableHeight) {
                        newHeight = availableHeight
                        newWidth = (availableHeight / imageRatio).toInt()
                    }
                    val lp = textLongVideoDetailActivity.binding.flImg.layoutParams as? ViewGroup.MarginLayoutParams
                    lp?.let {
                        it.width = newWidth
                        it.height = newHeight
                        // Whichever side was not filled gets the leftover space split evenly. A
                        // 1080x1920 parent with ratio 1.5 gives a 1080x1620 frame with 150 px top
                        // and bottom margins, and the side margins reset to zero.
                        if (newWidth < availableWidth) {
                            val horizontalMargin = (availableWidth - newWidth) / 2
                            it.leftMargin = horizontalMargin
                            it.rightMargin = horizontalMargin
                        } else {
                            it.leftMargin = 0
                            it.rightMargin = 0
                        }
                        if (newHeight < availableHeight) {
                            val verticalMargin = (availableHeight - newHeight) / 2
                            it.topMargin = verticalMargin
                            it.bottomMargin = verticalMargin
                        } else {
                            it.topMargin = 0
                            it.bottomMargin = 0
                        }
                        // Assigning the params back, rather than only changing them in place,
                        // makes the view request a new layout with the new size.
                        textLongVideoDetailActivity.binding.flImg.layoutParams = it
                    }
                }
                textLongVideoDetailActivity.binding.segmentIndicator.segmentCount = textLongVideoDetailActivity.sceneList.size
            }

            else -> {
                val textLongVideoScenesActivity = activity as TextLongVideoScenesActivity
                val binding = textLongVideoScenesActivity.binding
                val parent = binding.flImg.parent as? ViewGroup
                val availableWidth = parent?.width ?: 0
                val availableHeight = parent?.height ?: 0
                // Same fitting and centring as in action 0, applied to the scenes page's frame.
                if (availableWidth > 0 && availableHeight > 0) {
                    var newWidth = availableWidth
                    var newHeight = (availableWidth * imageRatio).toInt()
                    if (newHeight > availableHeight) {
                        newHeight = availableHeight
                        newWidth = (availableHeight / imageRatio).toInt()
                    }
                    val lp = binding.flImg.layoutParams as? ViewGroup.MarginLayoutParams
                    lp?.let {
                        it.width = newWidth
                        it.height = newHeight
                        if (newWidth < availableWidth) {
                            val horizontalMargin = (availableWidth - newWidth) / 2
                            it.leftMargin = horizontalMargin
                            it.rightMargin = horizontalMargin
                        } else {
                            it.leftMargin = 0
                            it.rightMargin = 0
                        }
                        if (newHeight < availableHeight) {
                            val verticalMargin = (availableHeight - newHeight) / 2
                            it.topMargin = verticalMargin
                            it.bottomMargin = verticalMargin
                        } else {
                            it.topMargin = 0
                            it.bottomMargin = 0
                        }
                        binding.flImg.layoutParams = it
                    }
                }
                // Only the size of this list is used, and it equals the number of scene items.
                val imageUrls = textLongVideoScenesActivity.sceneItems.map { it.image_url }
                textLongVideoScenesActivity.imageAdapter =
                    ImageAdapter(textLongVideoScenesActivity.sceneItems)
                textLongVideoScenesActivity.imageAdapter.listener = SceneActionHandler2(
                    textLongVideoScenesActivity,
                    6
                )
                // A limit equal to the scene count keeps every page alive rather than recreating
                // it on swipe.
                binding.vpImg.offscreenPageLimit = imageUrls.size
                binding.vpImg.adapter = textLongVideoScenesActivity.imageAdapter
                binding.segmentIndicator.segmentCount = textLongVideoScenesActivity.sceneItems.size
                // The indicator gets its segment count before it is linked to the pager, which by
                // now holds the adapter.
                binding.segmentIndicator.setViewPager(binding.vpImg)
            }
        }
    }
}
