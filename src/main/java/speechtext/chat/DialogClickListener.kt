/*
 * Handles the three clickable controls of SttResultChatDialog, picked by the integer kind given at
 * construction: kind 0 closes the dialog, kind 1 opens ConversationDialogFragment for the current
 * task, and any other kind sends the typed text through the dialog's sendMessage.
 */
package speechtext.chat

import android.view.View
import androidx.core.os.bundleOf
import app.dialogs.ConversationDialogFragment

class DialogClickListener(
    private val dialog: SttResultChatDialog,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> dialog.dismiss()
            1 -> {
                // A missing task or conversation id is passed on as an empty string, so the
                // fragment always finds both keys in its arguments.
                val taskId = dialog.taskId ?: ""
                val conversationId = dialog.conversationId ?: ""
                val bundle = bundleOf(
                    "task_id" to taskId,
                    "conversation_id" to conversationId,
                )
                val fragment = ConversationDialogFragment()

                fragment.arguments = bundle
                fragment.show(dialog.owner.supportFragmentManager, "")
            }
            else -> {
                val message = dialog.binding.etInput.text?.toString()?.trim()
                // Input that is blank or only whitespace is dropped: trimming "  " gives "", so
                // nothing is sent and the field keeps its text.
                if (message.isNullOrEmpty()) return
                // sending = false makes the dialog add a new user bubble and an answer
                // placeholder, not rerun the last answer.
                dialog.sendMessage(message, null, sending = false)
                dialog.binding.etInput.setText("")
            }
        }
    }
}
