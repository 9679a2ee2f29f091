/*
 * Routes clicks from many screens through one View.OnClickListener: each instance pairs a target
 * object with an integer kind, and onClick casts the target to the type that kind expects and runs
 * that screen's action. Most kinds dismiss a dialog, sometimes with a stored callback before or
 * after. Others change views, pass on an adapter position or log an analytics event. The caller
 * must pair each kind with its matching target type, since a mismatch throws ClassCastException
 * only when the view is clicked.
 */
package app.download

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.agent.CharacterThumbViewHolder
import app.agent.MaterialLibraryAdapter
import app.agent.SpeakerChooseDialog
import app.agent.StoryboardThumbViewHolder
import app.agent.StoryboardThumbHolder
import app.analytics.Analytics
import app.common.AudioRecorder
import app.dialog2.CustomerServiceDialog
import app.dialog5.CustomerServiceFragment
import app.dialog.TaskStatusDialog
import app.dialog.UploadDialog
import app.dispatch4.SubtitleRemoveProgressDialog
import app.exportfile.SttExportDialog
import app.listeners.ListenerAdapter
import c1.BatchDeleteResult
import app.export.SttResultExportDialog
import app.observers.RealtimeKeypointsFragment
import app.subtitle.MultiRoleChooseDialog2
import app.subtitle.QuaveNiaMergeAgainDialog
import app.upload.FileUploadTask
import com.pelnemex.mvvmframework.BaseActivity
import com.melvovan.reccloud.R
import com.melvovan.reccloud.customview.ExpandableTextView
import com.melvovan.reccloud.ui.page.NewMainActivity
import com.melvovan.reccloud.ui.page.agent.adapters.AgentChatAdapter
import com.melvovan.reccloud.ui.page.home.summary.SummarySumMostActivity
import com.melvovan.reccloud.ui.page.home.summary.SummarySumMostInfoActivity
import com.melvovan.reccloud.ui.page.home.textvideo.TextVideoCreateHistoryActivity
import java.util.regex.Pattern

/**
 * Shared click listener; [kind] selects which action is run on [target].
 */
class ClickRouter(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    /**
     * Wraps a plain lambda as kind 5, so onClick casts the target back to a function and invokes
     * it.
     */
    constructor(callback: () -> Unit) : this(callback, 5)

    /**
     * Each click takes exactly one branch chosen by kind; the listener keeps no state between
     * clicks.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // library internals: see ClickRouterLibraryInternals.kt
            }
            1 -> {
                // The bare cast smart-casts target for the rest of the branch, the same pattern
                // every later branch uses.
                target as MultiRoleChooseDialog2
                target.dismiss()
            }
            2 -> {
                target as QuaveNiaMergeAgainDialog
                // The callback runs before dismiss, so it still sees the dialog while it is
                // showing; a null callback is skipped.
                target.callback?.invoke()
                target.dismiss()
            }
            3 -> {
                target as SttExportDialog
                target.dismiss()
            }
            4 -> {
                target as ExpandableTextView
                // The branch only collapses the text; clicking it while collapsed changes nothing.
                if (target.isExpanded) {
                    target.isExpanded = false
                    target.updateText()
                }
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = target as () -> Unit
                callback.invoke()
            }
            6 -> {
                target as BatchDeleteResult
                target.dismiss()
                (target.cancelListener as? ListenerAdapter)?.let { (it.target as BaseActivity).onCancelDialog() }
            }
            7 -> {
                target as TaskStatusDialog
                target.dismiss()
                // Unlike kinds 2 and 24, this dismisses first and then hands the clicked view to
                // the choice callback.
                target.dialogChoiceCallback?.onChoiceSelected(view)
            }
            8 -> {
                Log.d("SpaceAddFileDialog", "123")
                target as UploadDialog
                target.dismiss()
                target.dialogChoiceCallback?.onChoiceSelected(view)
            }
            9 -> {
                target as RealtimeKeypointsFragment
                // Reads the state before toggling, so currentExpanded is the old state and both
                // the icon and the visibility below are chosen from it.
                val currentExpanded = target.binding.flowLayout.isExpanded
                target.binding.flowLayout.setExpanded(!currentExpanded)
                // Read after setExpanded, so it reflects the layout in its new state.
                val visibleLineCount = target.binding.flowLayout.linesUsed
                target.binding.ivExpand.setImageResource(
                    if (currentExpanded) R.mipmap.ic_realtime_keywords_expand
                    else R.mipmap.ic_realtime_keywords_collapse,
                )
                // The arrow stays visible when the layout has just been expanded, or when more
                // than three lines are used; if it was collapsed with three lines or fewer, the
                // arrow is hidden.
                target.binding.ivExpand.visibility =
                    if (visibleLineCount > 3 || !currentExpanded) View.VISIBLE else View.GONE
            }
            10 -> {
                // no app file constructs this kind: see ClickRouterUnusedKinds.kt
            }
            11 -> {
                // library internals: see ClickRouterLibraryInternals.kt
            }
            12 -> {
                // library internals: see ClickRouterLibraryInternals.kt
            }
            13 -> {
                // library internals: see ClickRouterLibraryInternals.kt
            }
            14 -> {
                target as CustomerServiceDialog
                target.dismiss()
            }
            15 -> {
                target as CustomerServiceFragment
                target.dismiss()
            }
            16 -> {
                target as NewMainActivity
                // The false argument jumps straight to the default page without a smooth scroll,
                // and the running tab animation is cancelled and cleared before the tips bar is
                // hidden.
                target.binding.vpPage.setCurrentItem(target.defaultPageIndex, false)
                target.tabAnimator?.cancel()
                target.tabAnimator = null
                target.binding.llSttTips.visibility = View.GONE
            }
            17 -> {
                target as SttResultExportDialog
                target.dismiss()
            }
            18 -> {
                target as AgentChatAdapter
                target.voiceSelectHolder?.stop()
                target.voiceSelectHolder = null
                // Stops and drops the held voice holder before the storyboard action runs.
                target.onStoryboardAction.invoke()
            }
            19 -> {
                target as MaterialLibraryAdapter
                target.clickHandler.invoke()
            }
            20 -> {
                target as SpeakerChooseDialog
                target.dismiss()
            }
            21 -> {
                target as CharacterThumbViewHolder
                // NO_POSITION means the holder is not bound to an adapter position, so the click
                // is dropped rather than passing -1 to onClick.
                target.bindingAdapterPosition
                    .takeIf { it != RecyclerView.NO_POSITION }
                    ?.let(target.onClick::invoke)
            }
            22 -> {
                // StoryboardThumbAdapter2 passes its StoryboardThumbViewHolder
                target as StoryboardThumbViewHolder
                target.bindingAdapterPosition
                    .takeIf { it != RecyclerView.NO_POSITION }
                    ?.let(target.onClick::invoke)
            }
            23 -> {
                target as StoryboardThumbHolder
                target.bindingAdapterPosition
                    .takeIf { it != RecyclerView.NO_POSITION }
                    ?.let(target.onClick::invoke)
            }
            24 -> {
                target as SubtitleRemoveProgressDialog
                target.callback?.invoke()
                target.dismiss()
            }
            25 -> {
                target as SummarySumMostActivity
                // Opens the main screen and finishes this one, so Back does not return here.
                target.startActivity(Intent(target, NewMainActivity::class.java))
                target.finish()
            }
            26 -> {
                target as SummarySumMostInfoActivity
                target.startActivity(Intent(target, NewMainActivity::class.java))
                target.finish()
            }
            27 -> {
                target as FileUploadTask
                // Read before AudioRecorder.release() runs.
                val duration = AudioRecorder.startTime
                val text = target.localFile.keyPoints
                AudioRecorder.release()
                val eventMap = mutableMapOf<String, String>()
                eventMap["clickButton"] = "complete"
                eventMap["time"] = duration.toString()
                // Sends at most the first 1000 characters; shorter text is sent whole.
                eventMap["text"] = text.substring(0, text.length.coerceAtMost(1000))
                val textFilled = text.isNotEmpty()
                eventMap["is_note"] = if (textFilled) "1" else "0"
                if (textFilled) {
                    val sli1 = text.split("\n").toMutableList()
                    var isNumber = 0
                    var isDot = 0
                    for (s in sli1) {
                        if (s.trim().startsWith("•")) {
                            isDot = 1
                        } else if (Pattern.compile("\\d+.*").matcher(s.trim()).matches()) {
                            isNumber = 1
                        }
                    }
                    eventMap["format"] = if (isDot == 1 && isNumber == 1) "number-bullet" else if (isDot == 1) "bullet" else if (isNumber == 1) "number" else "null"
                }
                Analytics.logEvent("Click_MiniRecord", eventMap)
            }
            28 -> {
                target as app.textspeech.SpeakerChooseDialog
                target.dismiss()
            }
            else -> (target as TextVideoCreateHistoryActivity).finish()
        }
    }
}
