/*
 * Handles clicks in the report form of ConversationDialogFragment: action 0 dismisses the dialog
 * and tells its choice callback to close, and any other action validates the typed reason and
 * submits a report. The report carries the dialog's task and conversation ids, the reason text and
 * the selected reason tags, and its result comes back through a ReportResultCallback bound to the
 * dialog with code 13.
 */
package app.dialogs

import android.view.View
import app.api.SupportApi
import account.MultiCallback as ReportResultCallback
import app.util.ToastUtils
import com.melvovan.reccloud.R
import java.util.regex.Pattern

class ReportAiClickListener(
    val dialog: ConversationDialogFragment,
    val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                dialog.dismiss()
                dialog.dialogChoiceCallback?.close()
            }
            else -> {
                val emojiInput = "[\\uD83C-\\uDBFF\\uDC00-\\uDFFF]+"
                val pattern = Pattern.compile(emojiInput)
                val matcher = pattern.matcher(dialog.binding.etReason.text.toString())
                // Any match of the surrogate-range pattern anywhere in the reason blocks the
                // report and shows a tip toast; nothing is sent.
                if (matcher.find()) {
                    ToastUtils.showOnMainThread(dialog.activity,dialog.getString(R.string.key_input_tips), false)
                } else {
                    // Both ids must already be set, because these non-null casts throw when a
                    // value is null.
                    val taskId = dialog.taskId.value as String
                    val conversationId = dialog.conversationId.value as String
                    val reasonInput = dialog.binding.etReason.text.toString()
                    val tagsInput = dialog.selectedReasons

                    val callback = ReportResultCallback(dialog, 13)

                    SupportApi.reportAiGenerate(taskId, conversationId, reasonInput, tagsInput, callback, dialog)
                }
            }
        }
    }
}
