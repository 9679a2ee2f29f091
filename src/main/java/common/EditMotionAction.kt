/*
 * Reacts to keyboard height changes according to kind; only kind 23 acts, and any other kind
 * ignores every change.
 */
package common

import android.app.Activity
import app.util.KeyboardHeightListener

/**
 * Keyboard height listener of a screen; [kind] picks what the screen does:
 * - 23: VideoTranslateActivity — once the keyboard closes (height 0), the focused input loses its
 *   focus so the cursor is no longer shown.
 */
class EditMotionAction(private val owner: Any?, private val kind: Int) : KeyboardHeightListener {

    override fun onHeightChanged(height: Int) {
        when (kind) {
            // An owner that is not an Activity makes the cast throw; with no focused view nothing
            // happens.
            23 -> if (height == 0) {
                (owner as Activity).currentFocus?.clearFocus()
            }
        }
    }
}
