package callback

import app.dialog2.DelAiDialog
import com.melvovan.reccloud.base.BaseFragmentDialog
import youtube.summary.YoutubeHistoryFragment
import com.melvovan.reccloud.http.data.youtube.YoutubeSummaryInfo
import kotlin.jvm.internal.Ref

/**
 * Choice of the delete confirmation opened for the YouTube summary history's multi-selection
 * (HistoryFragment2's delete action; kind 7 is the only one). Confirming deletes every selected
 * summary, whatever the dialog's cloud-file option says (summaries have no cloud file), and ends
 * the fragment's dialog-showing state. The dialog dismisses itself after the choice.
 */
class DialogFragmentCallback(
    private val dialogRef: Ref.ObjectRef<DelAiDialog>,
    private val fragment: YoutubeHistoryFragment,
    private val kind: Int,
    private val items: ArrayList<YoutubeSummaryInfo>,
) : BaseFragmentDialog.DialogChoiceCallback {

    override fun onChoice(choice: Any?) {
        // Cleared before the empty check, so the fragment can open another dialog even when
        // nothing was selected.
        fragment.dialogShowing = false
        if (items.isEmpty()) return
        // A new list is built from the selection, so the view model gets its own list rather than
        // this callback's.
        fragment.historyViewModel.updateHistory(ArrayList<YoutubeSummaryInfo?>(items))
    }
}
