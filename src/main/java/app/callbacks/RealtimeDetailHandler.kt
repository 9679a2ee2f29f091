/*
 * Acts as a Callback2 whose behaviour is chosen by a branch number and which always returns Unit.
 * Branch 0 takes a loaded RealtimeTaskDetail, stores its taskId in fragment.focusMode and the
 * detail in fragment.taskDetail, then renders either the summary view or the keypoints view.
 * Branch 1 takes a TemplateItem, shows a progress dialog and requests AI content for focusMode and
 * that template. Because of this, branch 1 needs branch 0 to have set focusMode first. Any other
 * branch shows an error toast when it receives a State.Error.
 */
package app.callbacks

import android.view.View
import androidx.core.os.bundleOf
import app.api.RealtimeSttApi
import app.callback.Callback2
import com.pelnemex.common.business.api.AppConfig
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.FragmentRealtimeDetailKeypointsBinding
import com.melvovan.reccloud.http.data.speechtext.RealtimeTaskDetail
import com.melvovan.reccloud.http.data.speechtext.TemplateItem
import com.zhy.http.okhttp.model.State
import app.database.DispatchCallback
import app.dialog2.MergeTipsDialog2
import app.download.EditRunnable
import kotlin.jvm.internal.Ref
import app.util.ToastUtils

class RealtimeDetailHandler(
    private val fragment: RealtimeKeypointsFragment,
    private val branch: Int
) : Callback2 {

    override fun invoke(p1: Any?): Any {
        when (branch) {
            0 -> {
                // Unchecked cast: any other argument type throws ClassCastException.
                val template = p1 as RealtimeTaskDetail
                fragment.focusMode = template.taskId
                fragment.taskDetail = template
                // Anything other than -1 is a summary template id; -1 selects keypoints mode.
                if (template.summaryType != -1) {
                    fragment.keypoints.forEach {
                        // Shows the title of the keypoint entry whose id equals summaryType; if
                        // none matches, the label keeps its previous text.
                        if (fragment.taskDetail != null && it.id == fragment.taskDetail!!.summaryType) {
                            (fragment.binding as FragmentRealtimeDetailKeypointsBinding).tvTemplate.text = it.title
                        }
                    }
                    (fragment.binding as FragmentRealtimeDetailKeypointsBinding).scKeyPoints.visibility = View.GONE
                    (fragment.binding as FragmentRealtimeDetailKeypointsBinding).scSummary.visibility = View.VISIBLE
                    (fragment.binding as FragmentRealtimeDetailKeypointsBinding).llTemplate.isEnabled = template.summaryContent.isNotEmpty()
                    (fragment.binding as FragmentRealtimeDetailKeypointsBinding).llTemplate.alpha =
                        if (template.summaryContent.isNotEmpty()) 1.0f else 0.5f
                    (fragment.binding as FragmentRealtimeDetailKeypointsBinding).ivCopy.isEnabled = template.summaryContent.isNotEmpty()
                    (fragment.binding as FragmentRealtimeDetailKeypointsBinding).ivCopy.alpha = if (template.summaryContent.isNotEmpty()) 1.0f else 0.5f
                    // An empty summary is replaced by a tip string, so the view is never blank.
                    val short =
                        template.summaryContent.ifEmpty { fragment.getString(R.string.rec_short_content_tips) }
                    short.let {
                        // The markdown text is parsed, rendered to a node and then applied to the
                        // read-only editor.
                        fragment.markdown.applyRenderedText(
                            (fragment.binding as FragmentRealtimeDetailKeypointsBinding).edContent,
                            fragment.markdown.renderNode(fragment.markdown.parseMarkdown(short))
                        )
                    }

                    (fragment.binding as FragmentRealtimeDetailKeypointsBinding).edContent.clearFocus()
                    // The AI tips row is only made visible here and is never hidden in this path.
                    if (AppConfig.distribution().isMainland()) {
                        (fragment.binding as FragmentRealtimeDetailKeypointsBinding).llAiTips.visibility = View.VISIBLE
                    }
                    (fragment.binding as FragmentRealtimeDetailKeypointsBinding).edContent.keyListener = null
                } else {
                    (fragment.binding as FragmentRealtimeDetailKeypointsBinding).scKeyPoints.visibility = View.VISIBLE
                    (fragment.binding as FragmentRealtimeDetailKeypointsBinding).scSummary.visibility = View.GONE

                    // An empty keyword list leaves the row's existing visibility unchanged.
                    if (template.keywords.isNotEmpty()) {
                        (fragment.binding as FragmentRealtimeDetailKeypointsBinding).llKeyWords.visibility = View.VISIBLE
                        (fragment.binding as FragmentRealtimeDetailKeypointsBinding).flowLayout.visibility = View.VISIBLE
                    }
                    (fragment.binding as FragmentRealtimeDetailKeypointsBinding).flowLayout.setTextList(template.keywords)
                    (fragment.binding as FragmentRealtimeDetailKeypointsBinding).flowLayout.post(EditRunnable(fragment, 26))

                    (fragment.binding as FragmentRealtimeDetailKeypointsBinding).llTemplate.isEnabled = template.keyPoints.isNotEmpty()
                    (fragment.binding as FragmentRealtimeDetailKeypointsBinding).llTemplate.alpha =
                        if (template.keyPoints.isNotEmpty()) 1.0f else 0.5f
                    (fragment.binding as FragmentRealtimeDetailKeypointsBinding).ivCopy.isEnabled = template.keyPoints.isNotEmpty()
                    (fragment.binding as FragmentRealtimeDetailKeypointsBinding).ivCopy.alpha = if (template.keyPoints.isNotEmpty()) 1.0f else 0.5f

                    (fragment.binding as FragmentRealtimeDetailKeypointsBinding).tvAddContent.visibility =
                        if (template.keyPoints.isEmpty()) View.VISIBLE else View.GONE
                    (fragment.binding as FragmentRealtimeDetailKeypointsBinding).tvAddTitle.visibility =
                        if (template.keyPoints.isEmpty()) View.VISIBLE else View.GONE
                    // The list is cleared and refilled in place, then the adapter is refreshed,
                    // since the adapter is notified about this shared list.
                    fragment.realtimeTextSegments.also { textSegments ->
                        textSegments.clear()
                        textSegments.addAll(template.keyPoints)
                        fragment.adapter.notifyDataSetChanged()
                    }
                }
            }

            1 -> {
                val it = p1 as TemplateItem
                // A mutable string box that starts empty and is handed to DispatchCallback, so
                // that callback works on one shared, writable reference.
                val text = Ref.ObjectRef<String>().apply { element = "" }
                // Progress restarts from 0 for each new template request.
                fragment.mergeProgress = 0
                val args = bundleOf(
                    "tipsText" to it.title + fragment.getString(R.string.home_ts_keyword_merging_create)
                )
                fragment.progressDialog = MergeTipsDialog2()
                fragment.progressDialog?.arguments = args
                fragment.progressDialog?.show(fragment.childFragmentManager, "MergeFragmentDialog")
                // The first refresh tick runs 1000 ms after the dialog is shown.
                fragment.mainHandler.postDelayed(fragment.refreshRunnable, 1000)
                RealtimeSttApi.instance.getSpeechTextAIAnswerTry(
                    fragment.focusMode,
                    it.id,
                    DispatchCallback(fragment, text, 2, it),
                    fragment.canceled
                )
            }

            else -> {
                (p1 as? State.Error)?.let {
                    // Values that are not State.Error are ignored without any feedback.
                    ToastUtils.showStringResource(
                        fragment.requireActivity(),
                        R.string.respuest_file_tips_common,
                        false
                    )
                }
            }
        }
        // Every branch returns Unit, whatever the input.
        return Unit
    }
}
