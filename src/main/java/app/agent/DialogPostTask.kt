/*
 * Runnable posted for the character portrait dialog that does one of three jobs, picked by kind.
 * Kind 0 sizes the main character area to a 16:9 box from its measured width. Kind 1 pads the
 * thumbnail strip so a thumb can sit centred, then scrolls to and highlights the dialog's selected
 * index. Any other kind focuses the AI input and asks for the soft keyboard.
 */
package app.agent

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.DialogCharacterPortraitBinding

internal class DialogPostTask(
    private val target: CharacterPortraitDialog,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val b = target.binding as DialogCharacterPortraitBinding
                val width = b.layoutCharacterMain.width
                // A width of 0 means the view has not been laid out yet, and nothing changes then.
                // For example, a width of 1080 gives 1080 * 9 / 16 = 607.5, so the height is 607.
                if (width > 0) {
                    val lp = b.layoutCharacterMain.layoutParams
                    val height = (width * 9f / 16f).toInt().coerceAtLeast(1)
                    // The layout params are reassigned only on a change, which avoids a needless
                    // relayout.
                    if (lp.height != height) {
                        lp.height = height
                        b.layoutCharacterMain.layoutParams = lp
                    }
                }
            }

            1 -> {
                val b = target.binding as DialogCharacterPortraitBinding
                val wrapperW = b.rvCharacterThumbs.width
                val thumbSize = target.resources.getDimensionPixelSize(R.dimen.dp_60)
                // Side padding lets the first and last thumbs sit in the middle.
                val sidePad = ((wrapperW - thumbSize) / 2).coerceAtLeast(0)
                // For example, a 400 px strip with 60dp thumbs of 120 px gets (400 - 120) / 2 =
                // 140 px on each side. A strip narrower than a thumb gets 0.
                b.rvCharacterThumbs.setPadding(sidePad, 0, sidePad, 0)
                // With clipping off, thumbs scroll through the padding instead of being cut at its
                // edge.
                b.rvCharacterThumbs.clipToPadding = false
                b.rvCharacterThumbs.clipToOutline = false
                val characterResults = target.characterResults
                if (characterResults.isNotEmpty()) {
                    // The stored index is clamped to the results, so 5 with three results becomes
                    // 2.
                    val index = target.selectedIndex.coerceIn(0, characterResults.lastIndex)
                    target.scrollThumbsTo(index)
                    val adapter = target.thumbAdapter
                    val oldIndex = adapter.selectedPosition
                    adapter.selectedPosition = index
                    // Both the old and the new rows are redrawn so the highlight moves. Nothing is
                    // redrawn when the index is unchanged.
                    if (oldIndex != index) {
                        adapter.notifyItemChanged(oldIndex)
                        adapter.notifyItemChanged(adapter.selectedPosition)
                    }
                }
            }

            else -> {
                // Skipped when the dialog is no longer added to an activity.
                if (target.isAdded) {
                    val b = target.binding as DialogCharacterPortraitBinding
                    val input = b.etCharacterAi
                    val imm = target.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    // Focus is requested first, since showSoftInput only opens the keyboard for a
                    // focused view.
                    if (imm != null) {
                        input.requestFocus()
                        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
                    }
                }
            }
        }
    }
}
