/*
 * Runs one of four storyboard UI steps chosen by mode. Mode 0 posts mode 2 to the thumbnail list.
 * Mode 1 derives the subtitle font scale from the cover size. Mode 2 pads the thumbnail list, and
 * any other mode focuses the AI input and opens the keyboard.
 */
package app.agent

import android.view.inputmethod.InputMethodManager
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.DialogVideoStoryboardEditBinding

class StoryboardUiTask(val dialog: StoryboardEditDialog, val mode: Int) : Runnable {
	private val binding: DialogVideoStoryboardEditBinding
		get() = dialog.binding as DialogVideoStoryboardEditBinding

	override fun run() {
		when (mode) {
			0 -> {
				// Posting defers the padding step until the list has a measured width.
				binding.rvStoryboardThumbs.post(StoryboardUiTask(dialog, 2))
			}
			1 -> {
				if (dialog.thumbScale <= 0f) return
				// 0.75 stays as the scale if the cover is not yet measured.
				dialog.fontScale = 0.75f
				dialog.coverHeight = binding.cardStoryboardCover.height
				dialog.coverWidth = binding.cardStoryboardCover.width
				if (dialog.coverHeight <= 0 || dialog.coverWidth <= 0) return
				// E.g. a cover 1200 px high with thumbScale 1600 gives 1200 / 1600 * 0.75 =
				// 0.5625.
				dialog.fontScale = dialog.coverHeight / dialog.thumbScale * 0.75f
				if (dialog.autoPlay) {
					// Converts the on-screen size back to style units, e.g. 27 px / 0.5625 = 48.
					dialog.styleData.font_size = (binding.tvStoryboardOrigin.textSize / dialog.fontScale).toInt()
				}
				dialog.subtitleShown = true
				dialog.updateSubtitleView()
			}
			2 -> {
				val width = binding.rvStoryboardThumbs.width
				if (width <= 0) return
				val ratio = dialog.aspectRatio
				val tileHeight = dialog.resources.getDimensionPixelSize(R.dimen.dp_60)
				val (ratioWidth, ratioHeight) = StoryboardEditDialog.parseAspectRatio(ratio)
				// E.g. a 180 px tile height with a 9:16 ratio gives 180 * 9 / 16 = 101 px, and a
				// list 1080 px wide gets padding 489.
				val tileWidth = (tileHeight * ratioWidth / ratioHeight.toFloat()).toInt()
				val safeWidth = if (tileWidth < 1) 1 else tileWidth
				// Center the current thumbnail by padding both sides
				var pad = (width - safeWidth) / 2
				// A tile wider than the list would give negative padding, so it is clamped to
				// zero.
				if (pad < 0) pad = 0
				binding.rvStoryboardThumbs.setPadding(pad, 0, pad, 0)
				// Lets the first and last thumbnails scroll into the padded area.
				binding.rvStoryboardThumbs.clipToPadding = false
			}
			else -> {
				if (!dialog.isAdded) return
				val input = binding.etStoryboardAi
				val imm = dialog.context?.getSystemService("input_method") as? InputMethodManager ?: return
				input.requestFocus()
				// Flag 1 requests an implicit keyboard show.
				imm.showSoftInput(input, 1)
			}
		}
	}
}
