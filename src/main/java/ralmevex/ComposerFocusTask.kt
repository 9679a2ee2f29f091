package ralmevex

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.melvovan.reccloud.ui.page.aivideo.AIVideoActivity

/**
 * Deferred UI work posted for [AIVideoActivity]; [action] selects which step runs.
 */
class ComposerFocusTask(
    private val activity: AIVideoActivity,
    private val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {} // constructed by no file; the original branch is in ComposerFocusTaskUnusedKinds.kt
            1 -> {} // constructed by no file; the original branch is in ComposerFocusTaskUnusedKinds.kt
            2 -> {
                // Hides only if editing has not resumed since this task was posted.
                if (!activity.isComposerEditing) {
                    activity.binding.layoutComposerEditing.visibility = View.GONE
                }
            }
            // Actions 3 and 5 do the same thing.
            3 -> focusPromptAndShowKeyboard()
            4 -> activity.refreshState()
            5 -> focusPromptAndShowKeyboard()
            6 -> {} // constructed by no file; the original branch is in ComposerFocusTaskUnusedKinds.kt
            7 -> {
                activity.binding.layoutHistoryPanel.visibility = View.GONE
                // Reset so the next time the panel opens it starts from no offset.
                activity.binding.layoutHistoryPanel.translationX = 0f
            }
            8 -> activity.binding.viewHistoryMask.visibility = View.GONE
            9 -> {
                // Focus is skipped if editing ended or the activity is finishing. The pending flag
                // is then cleared at once.
                if (activity.isComposerEditing && !activity.isFinishing) {
                    focusPromptAndShowKeyboard()
                    // Clear the pending-focus flag once the keyboard has had time to appear
                    activity.binding.etPrompt.postDelayed(ComposerFocusTask(activity, 11), 240L)
                } else {
                    // Action 11 and any other unknown value also clear the pending flag.
                    activity.hasPendingSync = false
                }
            }
            10 -> {
                // Re-checked at run time because the button may have been disabled after posting.
                if (activity.binding.layoutSend.isEnabled) {
                    activity.submitGeneration()
                }
            }
            else -> activity.hasPendingSync = false
        }
    }

    private fun focusPromptAndShowKeyboard() {
        // Focus must come before showSoftInput, which applies to the focused view.
        activity.binding.etPrompt.requestFocus()
        val etPrompt = activity.binding.etPrompt
        // Moves the cursor to the end; null text gives position 0.
        etPrompt.setSelection(activity.binding.etPrompt.text?.length ?: 0)
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(activity.binding.etPrompt, InputMethodManager.SHOW_IMPLICIT)
    }
}
