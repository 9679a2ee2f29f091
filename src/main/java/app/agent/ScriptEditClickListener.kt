/*
 * Handles clicks in the script edit dialog by the type fixed at construction. Type 0 dismisses, 1
 * submits the AI prompt, and any other value opens a conversation dialog for the current
 * conversation id.
 */
package app.agent

import android.view.View
import app.common.RecCloudUtils
import com.melvovan.reccloud.databinding.DialogScriptEditBinding

class ScriptEditClickListener(
    val dialog: ScriptEditDialog,
    val type: Int,
) : View.OnClickListener {
    override fun onClick(it: View) {
        when (type) {
            0 -> dialog.dismiss()
            1 -> {
                val binding = dialog.binding as DialogScriptEditBinding
                if (!binding.ivScriptAiSend.isEnabled) return
                val prompt = binding.etScriptAi.text?.toString()?.trim().orEmpty()
                // A blank prompt or a failed validation leaves the dialog untouched.
                if (prompt.isEmpty() || !dialog.validateInputs(true)) return
                dialog.publishScript()
                // These flags and the pending prompt are set before dismiss, so they are already
                // in place when the dialog closes.
                dialog.suppressSave = true
                dialog.pendingText = prompt
                dialog.binding.etScriptAi.clearFocus()
                dialog.hideKeyboard()
                dialog.dismiss()
            }
            else -> {
                // A missing conversation id is passed as an empty string.
                val conversationId = dialog.getViewModel().conversationId.value ?: ""
                val args = RecCloudUtils.bundleOf("task_id", "", "conversation_id", conversationId)
                val dialog2 = app.dialogs.ConversationDialogFragment()
                dialog2.arguments = args
                dialog2.show(dialog.requireActivity().supportFragmentManager, "")
            }
        }
    }
}
