/*
 * Handles clicks on the summary screen, with the behaviour fixed by the action code given at
 * construction. Code 0 opens a template chooser, and the chosen template goes to
 * SummaryResultCallback type 1. Code 1 opens a conversation dialog. Code 2 copies the edited
 * summary as plain text. Any other code opens RetryTipsDialog, and the choice goes to
 * ListenerAdapter code 26.
 */
package app.speechtext

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import app.auth2.AppConfig2
import app.dialogs.ConversationDialogFragment
import app.dialogs.RetryTipsDialog
import app.textvideo.ListenerAdapter
import app.util.ToastUtils
import com.pelnemex.common.business.api.AppConfig
import com.melvovan.reccloud.R

class SummaryActionListener(private val fragment: SummaryFragment, private val action: Int) : View.OnClickListener {
	override fun onClick(v: View?) {
		when (action) {
			0 -> {
				val dialog = AppConfig2.forSummaryType(fragment.speechTextInfo.summaryType)
				dialog.onTemplateSelected = SummaryResultCallback(fragment, 1)
				dialog.show(fragment.childFragmentManager, "STModleChooseDialog")
			}
			1 -> {
				// Outside the mainland distribution this click does nothing, and the click report
				// below is skipped too.
				if (!AppConfig.distribution().isMainland) {
					return
				}

				SummaryFragment.reportClick("ReportSummary", null)
				val taskId = fragment.speechTextInfo.taskId ?: ""
				// The conversation id is stored under both conversationId and conversation_id; a
				// null task id is sent as an empty string.
				val dialog = androidx.core.os.bundleOf("conversationId" to fragment.conversationId, "task_id" to taskId).let { bundle ->
					bundle.putString("conversation_id", fragment.conversationId)
					ConversationDialogFragment().apply {
						arguments = bundle
					}
				}
				dialog.show(fragment.requireActivity().supportFragmentManager, "")
			}
			2 -> {
				SummaryFragment.reportClick("SummaryCopy", null)
				val text = fragment.binding.edContent.text.toString()
				val clipboardManager = fragment.requireActivity().getSystemService("clipboard") as ClipboardManager
				// Strip markdown markers before copying
				var replaceText = Regex("\\*\\*(.*?)\\*\\*").replace(text, "$1")
				// This runs after the bold pass, so '**a**' is already 'a' here; single-star text
				// such as '*b*' becomes 'b'.
				replaceText = Regex("\\*{1}(.*?)\\*{1}").replace(replaceText, "$1")
				replaceText = Regex("~~(.*?)~~").replace(replaceText, "$1")
				// The pattern is not anchored, so one to six hash marks and the spaces after them
				// are removed anywhere; '## Title' becomes 'Title'.
				replaceText = Regex("#{1,6}\\s*").replace(replaceText, "")
				replaceText = Regex("^[\\*\\-+]\\s+").replace(replaceText, "")
				replaceText = Regex("^\\d+\\.\\s+").replace(replaceText, "")
				clipboardManager.setPrimaryClip(ClipData.newPlainText("Copied Text", replaceText))
				ToastUtils.showOnMainThread(fragment.requireContext(), fragment.getString(R.string.key_lv_copy_success), false)
			}
			else -> {
				SummaryFragment.reportClick("RetrySummary", fragment.templateItem)
				RetryTipsDialog().apply {
					setDialogChoiceCallback(ListenerAdapter(fragment, 26))
					show(fragment.childFragmentManager, "RetrySummary")
				}
			}
		}
	}
}
