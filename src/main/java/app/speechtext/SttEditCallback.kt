/*
 * Handles values observed by the speech-to-text edit activity, with the branch chosen by kind.
 * Kinds 0 and 1 and the fallback store an edited list in the view model's speech text info as the
 * summary, origin or polish contents. Kind 2 reacts to a save result and kind 3 to a request
 * state. Both act only while the activity is editing, and both close the progress dialog if it is
 * showing.
 */
package app.speechtext

import android.app.Activity
import android.content.Intent
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.speechtext.SpeechTextContent
import com.melvovan.reccloud.http.data.speechtext.SummaryContent
import com.melvovan.reccloud.ui.page.home.speechtext.edit.AudioRecordResultActivity
import com.melvovan.reccloud.ui.page.home.speechtext.edit.STTContentEditActivity
import com.zhy.http.okhttp.model.State
import app.util.ToastUtils

class SttEditCallback(
    val activity: STTContentEditActivity,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // If speechTextInfo is null the safe-call assignment is skipped and the right side
                // is not evaluated, so a null list throws only when the info exists.
                val list = value as List<SummaryContent>?
                with(activity.viewModel) { speechTextInfo?.summary_contents = list!! }
            }

            1 -> {
                val list = value as List<SpeechTextContent>?
                with(activity.viewModel) { speechTextInfo?.origin_contents = list!! }
            }

            2 -> {
                val success = value as Boolean?
                if (activity.isEditing) {
                    // On success the info is handed over through AudioRecordResultActivity's
                    // companion field before the result is set to RESULT_OK and the activity
                    // finishes. On failure a save-failed toast is shown and the activity stays
                    // open.
                    if (success!!) {
                        val intent = Intent()
                        AudioRecordResultActivity.speechTextInfo = activity.viewModel.speechTextInfo
                        activity.setResult(Activity.RESULT_OK, intent)
                        activity.finish()
                    } else {
                        ToastUtils.showOnMainThread(
                            activity,
                            activity.getString(R.string.ai_st_free_tips_save_false),
                            false
                        )
                    }
                    // The dialog is closed after either outcome, and only if it is currently
                    // visible.
                    val dialog = activity.processDialog
                    if (dialog.isVisible) {
                        dialog.dismiss()
                    }
                }
            }

            3 -> {
                val state = value as State?
                if (activity.isEditing) {
                    val dialog = activity.processDialog
                    if (dialog.isVisible) {
                        dialog.dismiss()
                    }
                    // Only an error state shows the save-failed toast; any other state just closes
                    // the dialog.
                    if (state is State.Error) {
                        ToastUtils.showOnMainThread(
                            activity,
                            activity.getString(R.string.ai_st_free_tips_save_false),
                            false
                        )
                    }
                }
            }

            else -> {
                val list = value as List<SpeechTextContent>?
                with(activity.viewModel) { speechTextInfo?.polish_contents = list!! }
            }
        }
        return Unit
    }
}
