/*
 * Clears the script editor's focus when the user starts dragging the list, but only while
 * something is being edited.
 */
package app.agent

import androidx.recyclerview.widget.RecyclerView

class ScrollStateListener(
    val owner: ScriptEditDialog
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == 1) { // SCROLL_STATE_DRAGGING
            if (owner.isEditing()) {
                owner.clearEditorFocus()
            }
        }
    }
}
