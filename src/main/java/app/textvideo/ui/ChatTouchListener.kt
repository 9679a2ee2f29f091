/*
 * Runs the dialog's keyboard-hiding check on every touch the chat list sees, then returns false so
 * the list and its items still handle the event.
 */
package app.textvideo.ui

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class ChatTouchListener(private val host: TextMisaRoOptimizeDialog) : RecyclerView.SimpleOnItemTouchListener() {
    override fun onInterceptTouchEvent(recyclerView: RecyclerView, event: MotionEvent): Boolean {
        host.hideKeyboardOnTouchOutside(event)
        return false
    }
}
