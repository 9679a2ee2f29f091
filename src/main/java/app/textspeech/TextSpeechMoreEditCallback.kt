/*
 * Single-argument function object whose action value, fixed at construction, decides how the
 * untyped parameter is read and what it changes on TextSpeechMoreEditActivity. Action 0 reads it
 * as a volume progress, actions 1 and 2 as a new task name to send in a rename request, and any
 * other action as a BgMusic for a merge task. Each cast throws if the parameter type does not
 * match the action.
 */
package app.textspeech

import android.util.Log
import app.api.TextSpeechApi
import app.font.AttendCallback
import app.util.ToastUtils
import com.melvovan.reccloud.http.data.textspeech.BgMusic
import com.melvovan.reccloud.ui.page.home.textspeech.TextSpeechMoreEditActivity

class TextSpeechMoreEditCallback(
    val activity: TextSpeechMoreEditActivity,
    val action: Int
) : (Any?) -> Unit {
    override fun invoke(param1: Any?) {
        when (action) {
            0 -> {
                val progress = param1 as Int
                Log.d(activity.TAG, "bgVolumeProgress :$progress")
                // The label is filled from activity.bgVolume after it is stored, so the label
                // always shows the stored value.
                activity.bgVolume = progress
                activity.binding.tvVolumeSize.text =
                    activity.bgVolume.toString()
                activity.logClickEvent("SetMusicVolume")
            }

            1 -> {
                val newName = param1 as String
                // The local name changes before the request is sent and is not restored if the
                // rename fails.
                activity.taskName = newName
                TextSpeechApi.renameMultipleTask(
                    activity,
                    activity.responseTSMultipleCreateTaskJob.task_id,
                    activity.taskName,
                    AttendCallback(activity, 28)
                )
            }

            2 -> {
                val newName = param1 as String
                activity.taskName = newName
                // Same request as action 1, but the result is handled inline instead of by
                // AttendCallback kind 28.
                TextSpeechApi.renameMultipleTask(
                    activity,
                    activity.responseTSMultipleCreateTaskJob.task_id,
                    activity.taskName,
                    // After the save prompt's rename the title shows the new name and the screen goes
                    // on to the state its cancel button also leads to (MoreEditAction kind 0).
                    object : callback.ResultCallback {
                        override fun onSuccess(data: Any?) {
                            activity.binding.tvTitle.text = activity.taskName
                            activity.changeEditMode(2)
                        }

                        override fun onError(status: Int, code: Int, message: String?) {
                            // On failure only a toast appears; the title and edit mode stay
                            // unchanged.
                            ToastUtils.showErrorCode(activity, status, code)
                        }
                    }
                )
            }

            else -> {
                val bgMusic = param1 as BgMusic
                // Both boolean flags of submitMergeTask are passed as false.
                activity.submitMergeTask(bgMusic, false, false)
            }
        }
    }
}
