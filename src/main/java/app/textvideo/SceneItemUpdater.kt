/*
 * Writes one edited or copied scene back into the activity's shared `sceneItems` list and
 * refreshes the two adapters that both render that list, the scene strip and the image pager. Mode
 * 1 inserts the argument right after `position`; every other mode replaces the item at `position`.
 * An insert changes the scene count, so that path also recomputes the total duration, the segment
 * indicator, the caption and the price. A replace path only redraws the caption when the pager is
 * showing the changed scene.
 */
package app.textvideo

import com.melvovan.reccloud.http.data.textvideo.VideoSceneItem
import com.melvovan.reccloud.ui.page.home.textvideo.TextLongVideoScenesActivity
import app.util.ToastUtils

/**
 * Applies a scene item of [TextLongVideoScenesActivity] at [position], selected
 * by [mode]: mode 1 inserts a copy after it, the others replace it.
 */
internal class SceneItemUpdater(
    private val activity: TextLongVideoScenesActivity,
    private val position: Int,
    private val mode: Int,
) : (Any?) -> Unit {

    override operator fun invoke(arg: Any?): Unit {

        when (mode) {
            0 -> {
                val updated = arg as VideoSceneItem
                val binding = activity.binding
                // Both adapters read the same list, so a single in-place replacement only needs
                // the one changed row notified in each.
                activity.sceneItems.set(position, updated)
                activity.sceneAdapter
                    .notifyItemChanged(position)
                activity.imageAdapter.notifyItemChanged(position)
                if (binding.vpImg.getCurrentItem() == position) {
                    activity.updateCaptionText()
                }
                return Unit
            }

            1 -> {
                val copied = arg as VideoSceneItem
                val binding = activity.binding
                val data =
                    activity.sceneItems
                // Valid positions are 0 to size−1, and the copy goes to position + 1 so it sits
                // directly after its source. For example, position 2 in a 5-item list puts the
                // copy at index 3, and the list grows to 6.
                if (position >= 0 && position < data.size) {
                    val currentItem = binding.vpImg.getCurrentItem()
                    data.add(position + 1, copied)
                    // A full refresh is used because every row after the insert point shifts down
                    // by one index.
                    activity.sceneAdapter
                        .notifyDataSetChanged()
                    activity.imageAdapter.notifyDataSetChanged()

                    // Recalculate time and UI after copy
                    activity.totalTimeMs = data.size * 5 * 1000L
                    activity.updateTimeLabels()
                    binding.segmentIndicator.segmentCount = data.size

                    activity.updateCaptionText()
                    // Update Price
                    val equity = activity.equity
                    // The price is recomputed only when an equity response has already been
                    // stored, which callback mode 0 does.
                    if (equity != null) {
                        activity.updatePrice(equity)
                    }
                } else {
                    ToastUtils.showOnMainThread(
                        activity,
                        "复制失败：位置无效",
                        false
                    )
                }
                return Unit
            }

            2 -> {
                // This branch does the same thing as mode 0.
                val updated = arg as VideoSceneItem
                val binding = activity.binding
                activity.sceneItems.set(position, updated)
                activity.sceneAdapter
                    .notifyItemChanged(position)
                activity.imageAdapter.notifyItemChanged(position)
                if (binding.vpImg.getCurrentItem() == position) {
                    activity.updateCaptionText()
                }
                return Unit
            }

            else -> {
                val captionItem = arg as VideoSceneItem
                val binding = activity.binding
                activity.sceneItems.set(position, captionItem)
                activity.sceneAdapter
                    .notifyItemChanged(position)
                activity.imageAdapter.notifyItemChanged(position)
                if (binding.vpImg.getCurrentItem() == position) {
                    activity.updateCaptionText()
                }
                return Unit
            }
        }
    }
}
