/*
 * Routes a click to one close, cancel or toggle action, chosen by the fixed integer kind, with
 * target cast to the type that kind expects. A kind not listed does nothing, and a target of the
 * wrong type for its kind throws ClassCastException on click. Every branch only calls members of
 * the target, so the listener keeps no state of its own.
 */
package ralmevex

import android.view.View
import app.dialog2.CustomerServiceDialog
import app.dialog2.MulBottomDialog
import app.dialog2.ProgressLoadingDialog
import app.dialog2.SttLoadingDialog
import app.filepicker.ErrorTipsDialog
import app.filepicker.ProcessDialog
import app.history.SpeechTextHistoryFragment
import app.textvideo.ui.MergeWaitingDialog
import app.dialog3.RoleChooseDialog
import tts.TtsAudioSettingDialog
import com.dratalor.account.main.databinding.WxaccountFragmentBindPhoneBinding
import com.melvovan.reccloud.ui.page.history.TextSpeechHistoryListFragment
import com.melvovan.reccloud.ui.page.mine.buy.OrderListActivity

// One listener shared by many screens; kind selects the action applied to target.
class BackClickListener(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Steps run in a set order: stop the poll job, cancel and clear loadJob, stop the
            // progress job, then notify the close listener while the dialog is still showing, and
            // dismiss last.
            5 -> {
                val mergeWaitingDialog = target as MergeWaitingDialog
                mergeWaitingDialog.cancelPollJob()
                val job = mergeWaitingDialog.loadJob
                if (job != null) {
                    // Cancels with no cause.
                    job.cancel(null)
                }
                // Clearing the field leaves the dialog with no reference to the cancelled job.
                mergeWaitingDialog.loadJob = null
                mergeWaitingDialog.cancelProgressJob()
                mergeWaitingDialog.onCloseListener?.invoke()
                mergeWaitingDialog.dismiss()
            }
            11 -> (target as SpeechTextHistoryFragment).showBatchDeleteDialog()
            12 -> (target as TextSpeechHistoryListFragment).batchDelete()
            14 -> {
                val ivCheckBox = (target as WxaccountFragmentBindPhoneBinding).ivCheckBox
                // Each click flips the checkbox's selected state.
                ivCheckBox.isSelected = !ivCheckBox.isSelected
            }
            17 -> {
                val progressLoadingDialog = target as ProgressLoadingDialog
                // The callback runs before dismiss here, while kind 19 dismisses first and then
                // calls its callback.
                progressLoadingDialog.dismissCallback?.invoke()
                progressLoadingDialog.dismiss()
            }
            // Only the listener is invoked; this branch does not dismiss the dialog itself.
            18 -> (target as MulBottomDialog).dismissListener?.invoke()
            19 -> {
                val sttLoadingDialog = target as SttLoadingDialog
                sttLoadingDialog.dismiss()
                sttLoadingDialog.loadingCallback?.invoke()
            }
            20 -> (target as CustomerServiceDialog).dismiss()
            22 -> {
                val tipsController = (target as ErrorTipsDialog).tipsController
                // Nothing happens when tipsController is null.
                tipsController?.invoke()
            }
            23 -> {
                val processDialog = target as ProcessDialog
                // Cancels the task only if progressState is set; the dialog is not dismissed here.
                processDialog.progressState?.cancelTask()
            }
            24 -> (target as OrderListActivity).finish()
            25 -> (target as RoleChooseDialog).dismiss()
            27 -> (target as TtsAudioSettingDialog).dismiss()
        }
    }
}
