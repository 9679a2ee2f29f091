/*
 * Handles two clicks on the polish result fragment, chosen by kind. Kind 0 reports the polished
 * result through a conversation dialog, and any other kind scrolls the polish list back to the
 * top.
 */
package app.speechtext

import android.view.View
import androidx.core.os.bundleOf
import app.dialogs.ConversationDialogFragment
import com.pelnemex.common.business.api.AppConfig

class PolishClickListener(
    private val owner: SpeechTextPolishFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val speechTextPolishFragment = owner
                SpeechTextPolishFragment.logClick(speechTextPolishFragment, "ReportAiPolish")
                // The click is logged for everyone, but the dialog opens only in the mainland
                // distribution.
                if (AppConfig.distribution().isMainland) {
                    val taskId = speechTextPolishFragment.speechTextInfo.taskId ?: ""
                    val conversationId = speechTextPolishFragment.placeholder
                    // The conversation id is stored under both "conversationId" and
                    // "conversation_id", and a null task id is sent as an empty string.
                    val bundle = bundleOf("conversationId" to conversationId, "task_id" to taskId)
                    bundle.putString("conversation_id", conversationId)
                    val conversationDialog = ConversationDialogFragment()
                    conversationDialog.arguments = bundle
                    conversationDialog.show(
                        speechTextPolishFragment.requireActivity().supportFragmentManager,
                        ""
                    )
                }
            }

            else -> {
                val speechTextPolishFragment = owner
                speechTextPolishFragment.binding.reSttPolish.scrollToPosition(0)
            }
        }
    }
}
