/*
 * Handles clicks on the polish screen by mode. Mode 1 scrolls the list back to the top. Mode 0 and
 * every other mode log a ReportAiPolish click and open the conversation dialog for the current
 * task.
 */
package app.speechtext

import android.os.Bundle
import android.view.View
import app.dialogs.ConversationDialogFragment
import com.pelnemex.common.business.api.AppConfig

class ReportClickListener(private val fragment: SttPolishFragment, private val mode: Int = 0) :
    View.OnClickListener {
    override fun onClick(it: View?) {
        when (mode) {
            0 -> {
                fragment.trackClick("ReportAiPolish")
                // Mode 0 logs the click every time, but it shows the dialog only for the mainland
                // distribution.
                if (AppConfig.distribution().isMainland()) {
                    // A missing task id is sent as an empty string, and the fragment's source
                    // becomes the conversation id.
                    val taskId = fragment.speechTextInfo.taskId ?: ""
                    val bundle = Bundle()
                    bundle.putString("task_id", taskId)
                    bundle.putString("conversation_id", fragment.source)
                    ConversationDialogFragment().apply {
                        arguments = bundle
                    }.show(fragment.requireActivity().supportFragmentManager, "")
                }
            }

            1 -> {
                fragment.binding.let {
                    it.reSttPolish.scrollToPosition(0)
                }
            }

            else -> {
                fragment.trackClick("ReportAiPolish")
                val taskId = fragment.speechTextInfo.taskId ?: ""
                val bundle = Bundle()
                bundle.putString("task_id", taskId)
                bundle.putString("conversation_id", fragment.source)
                ConversationDialogFragment().apply {
                    arguments = bundle
                }.show(fragment.requireActivity().supportFragmentManager, "")
            }
        }
    }
}
