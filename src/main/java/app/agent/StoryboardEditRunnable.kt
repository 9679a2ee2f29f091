/*
 * Runs deferred UI work for StoryboardEditDialog2, selected by action. Action 0 reposts action 1
 * onto the thumbnail list so it runs after layout, action 1 pads that list so the first and last
 * thumbnails can sit centered, and any other value focuses the AI input and requests the soft
 * keyboard.
 */
package app.agent

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.melvovan.reccloud.R

internal class StoryboardEditRunnable(
    private val dialog: StoryboardEditDialog2,
    private val action: Int
) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                dialog.binding.rvStoryboardThumbs
                    .post(StoryboardEditRunnable(dialog, 1))
            }
            1 -> {
                val thumbs = dialog.binding.rvStoryboardThumbs
                val width = thumbs.width
                // A width of 0 means the list is not measured yet, so the padding is skipped.
                if (width > 0) {
                    val dimensionPixelSize = dialog.resources.getDimensionPixelSize(R.dimen.dp_60)
                    val ratio = StoryboardEditDialog2.parseAspectRatio(dialog.aspectRatio)
                    // Scales dp_60 by the aspect ratio: if parseAspectRatio gives (16, 9) and
                    // dp_60 is 180px, the thumbnail is 180 * 16 / 9 = 320px wide.
                    val thumbWidth = ((dimensionPixelSize * ratio.first).toFloat() / ratio.second).toInt()
                    // Center the first and last thumbnails in the list
                    var padding = (width - (if (thumbWidth < 1) 1 else thumbWidth)) / 2
                    // With a 1080px list and a 320px thumbnail, padding is (1080 - 320) / 2 = 380;
                    // a thumbnail wider than the list would give a negative value, clamped to 0.
                    if (padding < 0) {
                        padding = 0
                    }
                    thumbs.setPadding(padding, 0, padding, 0)
                    // Disabling clipToPadding lets items scroll through the padded area instead of
                    // being cut off at its edge.
                    thumbs.clipToPadding = false
                    thumbs.clipToOutline = false
                }
            }
            else -> {
                // Skipped once the dialog is detached, since its context may then be null.
                if (dialog.isAdded) {
                    val etStoryboardAi = dialog.binding.etStoryboardAi
                    val manager = dialog.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    if (manager != null) {
                        etStoryboardAi.requestFocus()
                        manager.showSoftInput(etStoryboardAi, InputMethodManager.SHOW_IMPLICIT)
                    }
                }
            }
        }
    }
}
