/*
 * Runnable posted by the activity. Action 0 shows the soft keyboard for the input field. Any other
 * action code refreshes the activity's flag for whether the not-enough-credits dialog is showing.
 */
package agent.chat

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity

/**
 * 由页面投递执行的延迟 UI 动作。
 */
internal class DelayedUiAction(
    private val activity: ToolsChatDemoActivity,
    private val action: Int,
) : Runnable {
    override fun run() {
        // Only action 0 opens the keyboard, and every other value falls through to the dialog
        // check.
        when (action) {
            ACTION_PRIME_KEYBOARD -> {
                // 主动拉起一次输入框的软键盘。
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                val editText = activity.binding.etInput
                // SHOW_IMPLICIT requests the keyboard without forcing it open.
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            }
            else -> {
                // 记录点数不足弹窗当前是否正在展示。
                activity.creditDialogShowing = activity.supportFragmentManager
                    .findFragmentByTag("AiTextExtraction_NotEnough")
                    ?.let { it.isAdded && it.isRemoving.not() }
                    ?: false
            }
        }
    }

    private companion object {
        const val ACTION_PRIME_KEYBOARD = 0
    }
}
