/*
 * Handles touches in the storyboard editor by mode: mode 1 guards the AI text field, mode 2 closes
 * the AI input on an outside tap, and the other modes hide it on any press. The disabled-AI branch
 * in mode 1 is the only path that returns true. Every other path returns false, so the touched
 * view still handles the event.
 */
package app.agent

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

internal class StoryboardTouchListener(
    private val owner: StoryboardEditDialog2,
    private val mode: Int,
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {

        when (mode) {

            1 -> {
                // With AI disabled, consuming ACTION_DOWN keeps the field from taking focus, and
                // the cursor and keyboard are put away after the notice.
                if (event.actionMasked == MotionEvent.ACTION_DOWN && !owner.isAiEnabled()) {
                    owner.showNotSupported()
                    owner.binding.etStoryboardAi.clearFocus()
                    owner.binding.etStoryboardAi.isCursorVisible = false
                    owner.hideKeyboard()
                    return true
                }
                // While the field can scroll either way, the parent is told not to intercept, so a
                // drag scrolls the text instead of the container. The request is released on UP or
                // CANCEL.
                if (view.canScrollVertically(1) || view.canScrollVertically(-1)) {
                    view.parent?.requestDisallowInterceptTouchEvent(true)
                }
                if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                    view.parent?.requestDisallowInterceptTouchEvent(false)
                }
                return false
            }

            2 -> {
                if (event.actionMasked != MotionEvent.ACTION_DOWN) {
                    return false
                }
                val focusView = owner.dialog?.window?.decorView?.findFocus()
                // The input is hidden only when an EditText has focus and the press lands outside
                // both the bottom panel and the focused view. Both are compared in screen
                // coordinates through rawX and rawY.
                val shouldHide = (focusView is EditText) && run {
                    val bottom = owner.binding.layoutStoryboardBottom
                    val rect = Rect()
                    bottom.getGlobalVisibleRect(rect)
                    rect.contains(event.rawX.toInt(), event.rawY.toInt())
                        .not() && run {
                        val focusRect = Rect()
                        focusView.getGlobalVisibleRect(focusRect)
                        focusRect.contains(event.rawX.toInt(), event.rawY.toInt()).not()
                    }
                }
                if (shouldHide) {
                    // Focus is looked up again and cleared before hiding, so the field loses focus
                    // as the AI input closes.
                    owner.dialog?.window?.decorView?.findFocus()?.clearFocus()
                    owner.hideAiInput()
                }
            }

            0 -> {
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    owner.hideAiInput()
                }
            }
            else -> {
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    owner.hideAiInput()
                }
            }
        }

        return false
    }
}
