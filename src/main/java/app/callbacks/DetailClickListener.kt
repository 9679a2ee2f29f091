/*
 * Handles clicks on the realtime keypoints screen, with the action chosen by the branch number
 * fixed at construction. Every branch works through the shared fragment, reading its binding, view
 * model and current task detail. Branch 0 expands or collapses the keyword flow layout. Branch 1
 * copies content to the clipboard. Branch 2 opens a template chooser whose pick goes to
 * RealtimeDetailHandler branch 1, and branch 3 opens the conversation dialog. Every other branch
 * reports a "summaryEdit" event and opens the template editor.
 */
package app.callbacks

import android.view.View
import androidx.core.os.bundleOf
import app.auth2.AppConfig2
import com.pelnemex.common.business.api.AppConfig
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.speechtext.RealtimeTaskDetail
import app.dialogs.ConversationDialogFragment
import app.util.ToastUtils

class DetailClickListener(
    private val fragment: RealtimeKeypointsFragment,
    private val branch: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (branch) {
            0 -> {
                // Toggle the keyword list between expanded and collapsed
                val retract = fragment.binding.flowLayout.expanded
                fragment.binding.flowLayout.setExpanded(!retract)
                // Queried after setExpanded, so the count reflects the new layout state.
                val lineCount = fragment.binding.flowLayout.getLinesUsed()
                // A list that is now expanded shows the collapse icon, and a collapsed one shows
                // the expand icon.
                fragment.binding.ivExpand.setImageResource(
                    if (!retract) R.mipmap.ic_realtime_keywords_collapse else R.mipmap.ic_realtime_keywords_expand
                )
                // The icon is hidden only after collapsing a list that fits in three lines or
                // fewer; after expanding it always stays visible.
                fragment.binding.ivExpand.visibility = if (retract && lineCount <= 3) View.GONE else View.VISIBLE
            }

            1 -> {
                fragment.viewModel.reportEvent("summaryCopy")
                // A summaryType of -1 is the keypoints mode, where RealtimeDetailHandler shows the
                // keyword and keypoint views instead of the summary; a null taskDetail falls to
                // the else branch.
                if (fragment.taskDetail?.summaryType == -1) {
                    val detail = fragment.taskDetail
                    val copyText = if (detail == null) {
                        ToastUtils.showOnMainThread(
                            fragment.requireContext(),
                            fragment.getString(R.string.respuest_file_tips_common),
                            false
                        )
                        return
                    } else {
                        // Example: keywords ["a","b"] and one topic "T" with points ["x","y"]
                        // build the keywords label, "a  b  ", then the keypoints label, "T", "1.x"
                        // and "2.y", each on its own line.
                        var text = ""
                        if (!detail.keywords.isNullOrEmpty()) {
                            text += fragment.getString(R.string.key_realtime_keywords) + "\n"
                            detail.keywords.forEach {
                                text += "$it  "
                            }
                            text += "\n"
                        }

                        if (!detail.keyPoints.isNullOrEmpty()) {
                            text += fragment.getString(R.string.key_realtime_keypoints) + "\n"
                            detail.keyPoints.forEach {
                                text += "${it.topic}\n"
                                // Numbering restarts at 1 for each topic.
                                var index = 0
                                it.points.forEach { point ->
                                    index++
                                    text += "${index}.$point\n"
                                }
                            }
                        }
                        text
                    }
                    // Empty only when both keywords and keyPoints are null or empty, in which case
                    // a generic tip toast is shown instead of copying.
                    if (copyText.isNullOrEmpty()) {
                        ToastUtils.showOnMainThread(
                            fragment.requireContext(),
                            fragment.getString(R.string.respuest_file_tips_common),
                            false
                        )
                    } else {
                        fragment.copyToClipboard(copyText)
                    }
                } else {
                    // In summary mode the editor's current text is copied as displayed, not the
                    // raw summary source.
                    fragment.copyToClipboard(fragment.binding.edContent.text.toString())
                }

            }

            2 -> {
                // Safe cast: if the LiveData holds no RealtimeTaskDetail, the dialog is created
                // with summaryType 0.
                val modle = fragment.viewModel.detailLiveData.value as? RealtimeTaskDetail
                val stModleChoose = AppConfig2.createTemplateDialog(modle?.summaryType ?: 0)
                // The chosen TemplateItem is handled by RealtimeDetailHandler branch 1, which
                // starts generating content for that template.
                stModleChoose.onTemplateSelectedListener = RealtimeDetailHandler(fragment, 1)
                stModleChoose.show(fragment.childFragmentManager, "STModleChooseDialog")

            }

            3 -> {
                // Outside mainland distribution this branch does nothing.
                if (AppConfig.distribution().isMainland()) {
                    // Missing task data becomes empty strings, and the dialog is still shown.
                    var taskId = fragment.taskDetail?.taskId ?: ""
                    val id = fragment.taskDetail?.id?.toString() ?: ""
                    val args = bundleOf(
                        "task_id" to taskId,
                        "conversation_id" to id
                    )
                    val conversationDialogFragment = ConversationDialogFragment()
                    conversationDialogFragment.arguments = args
                    conversationDialogFragment.show(fragment.requireActivity().supportFragmentManager, "")
                }

            }

            // Branches 4, 5 and every other value run the same two calls.
            4 -> {
                fragment.viewModel.reportEvent("summaryEdit")
                fragment.openEditTemplate()
            }

            5 -> {
                fragment.viewModel.reportEvent("summaryEdit")
                fragment.openEditTemplate()
            }

            else -> {
                fragment.viewModel.reportEvent("summaryEdit")
                fragment.openEditTemplate()
            }
        }
    }
}
