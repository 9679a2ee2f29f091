/*
 * Routes touch events from several views of the storyboard edit dialog and picks its behavior by
 * the mode passed at construction. In mode 0, a press that lands outside both the bottom bar and
 * the focused text field clears focus and closes the AI input. Modes 1 to 3 only ask the dialog to
 * dismiss the AI input. Any other mode blocks presses on the AI field while AI is off, and
 * otherwise keeps a scrollable view's parent from taking over the gesture. Every path returns
 * false except that blocked press, so the view still gets the event.
 */
package app.agent

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

class DialogTouchListener(
    private val storyboardDialog: StoryboardEditDialog,
    private val mode: Int
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (mode) {
            0 -> {
                // An actionMasked of 0 is ACTION_DOWN, so this check runs once per gesture, at its
                // start.
                if (event.actionMasked == 0) {
                    val focusedView = storyboardDialog.dialog?.window?.decorView?.findFocus()
                    // Touch outside both the bottom bar and the focused field
                    val shouldDismiss = focusedView is EditText &&
                        !Rect().also {
                            storyboardDialog.binding.layoutStoryboardBottom
                                .getGlobalVisibleRect(it)
                        }.contains(event.rawX.toInt(), event.rawY.toInt()) &&
                        !Rect().also { focusedView.getGlobalVisibleRect(it) }.contains(event.rawX.toInt(), event.rawY.toInt())
                    // Dismissing needs all three conditions: an EditText holds focus, and the
                    // press is in neither the bottom bar nor that field, so taps inside the field
                    // or on the bar keep editing going.
                    if (shouldDismiss) {
                        storyboardDialog.dialog?.window?.decorView?.findFocus()?.clearFocus()
                        storyboardDialog.closeAiInput()
                    }
                }
                return false
            }

            1, 2, 3 -> {
                if (event.actionMasked == 0) {
                    storyboardDialog.dismissAiInputIfNeeded()
                }
                return false
            }

            else -> {
                if (event.actionMasked == 0 && !storyboardDialog.isAiEnabled()) {
                    storyboardDialog.showNotSupportedToast()
                    storyboardDialog.binding.etStoryboardAi.clearFocus()
                    storyboardDialog.binding.etStoryboardAi.isCursorVisible = false
                    storyboardDialog.hideKeyboard()
                    // Returning true consumes the press, so the AI field does not react to it as a
                    // normal touch.
                    return true
                }

                // The lock is taken only while the view can still scroll one way or the other; a
                // view that cannot scroll leaves the parent free to intercept.
                if (view.canScrollVertically(1) || view.canScrollVertically(-1)) {
                    view.parent?.requestDisallowInterceptTouchEvent(true)
                }
                // The values 1 and 3 are ACTION_UP and ACTION_CANCEL. Releasing the lock here lets
                // the parent intercept again on the next gesture.
                if (event.actionMasked == 1 || event.actionMasked == 3) {
                    view.parent?.requestDisallowInterceptTouchEvent(false)
                }
                return false
            }
        }
    }
}
