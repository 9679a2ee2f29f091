/*
 * Handles touches for CharacterPortraitDialog, with the behavior picked by the integer type given
 * at construction. Type 0 guards and scrolls the text field. Type 1 drops input focus when a tap
 * lands outside the focused editor. Every other type drops focus from etCharacterAi on touch down.
 */
package app.agent

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

class CharacterDialogTouchListener(val dialog: CharacterPortraitDialog, val type: Int) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (type) {
            0 -> {
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    // When editing is not allowed, the first touch shows a toast, removes focus,
                    // cursor and keyboard, and consumes the event so the field never starts
                    // editing.
                    if (!dialog.canEdit()) {
                        dialog.showNotSupportedToast()
                        dialog.binding.etCharacterAi.clearFocus()
                        dialog.binding.etCharacterAi.isCursorVisible = false
                        dialog.hideSoftInput()
                        return true
                    }
                }
                // While the text can scroll either way, the parent is asked not to intercept, so
                // drags scroll the field instead of the dialog.
                if (view.canScrollVertically(1) || view.canScrollVertically(-1)) {
                    view.parent?.requestDisallowInterceptTouchEvent(true)
                }
                // This runs after the disallow request above on the same event, so the parent
                // regains interception when the gesture ends.
                if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                    view.parent?.requestDisallowInterceptTouchEvent(false)
                }
            }

            1 -> {
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    val focusedView = dialog.dialog?.window?.decorView?.findFocus()
                    val hasEditTextFocused = focusedView is EditText
                    // Despite its name, this is true only when an EditText has focus and the touch
                    // falls outside both layoutCharacterBottom's visible rect and the focused
                    // view's own rect; both use raw screen coordinates.
                    val clickInEditArea = hasEditTextFocused && run {
                        val editRect = Rect()
                        dialog.binding.layoutCharacterBottom.getGlobalVisibleRect(editRect)
                        !editRect.contains(event.rawX.toInt(), event.rawY.toInt())
                    } && focusedView?.let { focused ->
                        val focusedRect = Rect()
                        focused.getGlobalVisibleRect(focusedRect)
                        !focusedRect.contains(event.rawX.toInt(), event.rawY.toInt())
                    } ?: false

                    if (clickInEditArea) {
                        dialog.clearInputFocus()
                    }
                }
            }

            // Type 2 behaves the same as every unlisted type.
            2 -> {
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    if (dialog.binding.etCharacterAi.hasFocus()) {
                        dialog.clearInputFocus()
                    }
                }
            }

            else -> {
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    if (dialog.binding.etCharacterAi.hasFocus()) {
                        dialog.clearInputFocus()
                    }
                }
            }
        }

        // Returning false lets the view's own touch handling run after these side effects.
        return false
    }
}
