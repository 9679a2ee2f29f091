/*
 * Waits for one layout pass of a row view and, if the holder is still bound to the same item,
 * restores the holder's sizing with the given aspect ratio.
 */
package ralmevex

import android.view.View
import ralmevex.Generation as GenerationItem

internal class VideoLayoutChangeListener(
    private val holder: GenerationViewHolder,
    private val expectedItem: GenerationItem,
    private val adapter: AiVideoMessageAdapter,
    private val aspectRatio: Float?
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removed first so that each registration fires only once, whichever branch follows.
        view.removeOnLayoutChangeListener(this)
        if (holder.boundMessageId == expectedItem.stableId) {
            // Once laid out, the row gets the height its aspect ratio asks for.
            adapter.restoreHolderState(holder, expectedItem, aspectRatio, view)
        }
    }
}
