/*
 * When the thumbnail strip stops scrolling, finds the position of the snapped view and binds that
 * item only if it differs from the current selection.
 */
package app.agent

import androidx.recyclerview.widget.RecyclerView

class ThumbScrollListener(private val owner: StoryboardEditDialog) :
    androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val snapView = owner.snapHelper.findSnapView(owner.thumbLayoutManager) ?: return
        val position = owner.thumbLayoutManager.getPosition(snapView)
        if (position != owner.selectedIndex) {
            owner.bindItem(position, false, false)
        }
    }
}
