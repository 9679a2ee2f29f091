/*
 * Dismisses the portrait dialog's AI input on each touch-down in the list, returning false so the
 * list still handles the touch.
 */
package app.agent

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class TouchDownListener(
    private val dialog: CharacterPortraitDialog,
) : RecyclerView.SimpleOnItemTouchListener() {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN) {
            dialog.dismissAiInput()
        }
        return false
    }
}
