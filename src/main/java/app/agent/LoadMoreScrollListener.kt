/*
 * Clears the script editor's focus when the user starts dragging the list during an edit, so
 * scrolling ends editing.
 */
package app.agent

import androidx.recyclerview.widget.RecyclerView

class LoadMoreScrollListener(
    private val fragment: ScriptEditDialog,
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING && fragment.isEditing()) {
            fragment.clearEditorFocus()
        }
    }
}
