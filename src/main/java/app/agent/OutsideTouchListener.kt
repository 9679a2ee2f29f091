/*
 * Clears the script editor's focus when a touch starts on empty space in the list rather than on
 * an item.
 */
package app.agent

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class OutsideTouchListener(
    val owner: ScriptEditDialog
) : RecyclerView.SimpleOnItemTouchListener() {

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.actionMasked != 0) { // ACTION_DOWN
            return false
        }
        if (rv.findChildViewUnder(e.x, e.y) == null) {
            owner.clearEditorFocus()
        }
        // Returns false in every case, so the RecyclerView and its children still receive the
        // gesture for scrolling and clicks.
        return false
    }
}
