/*
 * Handles callbacks from the subtitle editor's dialogs, where the action code chosen at
 * construction decides how the two untyped arguments are cast and used. Code 0 receives the old
 * and new versions of an edited subtitle. It updates the activity's running count of subtitles
 * over the characters-per-second limit, then refreshes the stats, list row and timeline. Code 1
 * redraws the edit preview text. Any other code applies a chosen voice, either at once or after a
 * confirmation dialog. Casts use `as`, so arguments of the wrong type throw ClassCastException.
 */
package app.quavenia.ui

import androidx.core.content.ContextCompat
import app.subtitle.ModifyVoiceDialog
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.CaptionsMul
import com.melvovan.reccloud.http.data.textspeech.TimbreItem
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditActivity

/**
 * Implements the function type (Any, Any) -> Unit, so an instance can be handed over as a
 * two-argument callback and called as callback(a, b).
 */
class QuaveNiaEditCallback2(
    private val activity: QuaveNiaEditActivity, private val action: Int
) : (Any, Any) -> Unit {
    override fun invoke(p1: Any, p2: Any) {
        when (action) {
            0 -> {
                // 普通编辑回调
                val oldSubtitle = p1 as CaptionsMul
                val newSubtitle = p2 as CaptionsMul
                val oldDuration = oldSubtitle.end - oldSubtitle.start
                // Reading rate in characters per second, with durations in milliseconds: 30 chars
                // from 1000 to 3000 ms gives 30 / 2.0 = 15, which is over a limit of 12. A zero
                // duration gives Infinity, which counts as over, but an empty text over zero
                // duration gives NaN, which does not.
                val oldRatio = oldSubtitle.main_text.length / (oldDuration / 1000.0f)
                val oldOver = oldRatio > activity.charsPerSecondLimit
                val newDuration = newSubtitle.end - newSubtitle.start
                val newRatio = newSubtitle.main_text.length / (newDuration / 1000.0f)
                val newOver = newRatio > activity.charsPerSecondLimit
                // The counter moves only when an edit crosses the limit, so overLimitCount follows
                // edits without rescanning every subtitle.
                if (oldOver && !newOver) {
                    activity.overLimitCount--
                } else if (!oldOver && newOver) {
                    activity.overLimitCount++
                }
                activity.refreshStats()
                activity.selectedSubtitle = newSubtitle
                // The row is found with indexOf, which compares by equals against the list held by
                // the activity.
                activity.subtitleAdapter?.notifyItemChanged(activity.subtitles.indexOf(newSubtitle))
                activity.refreshTimeLine(false)
            }

            1 -> {
                // Code 1 only changes the displayed text; no subtitle data or counters are
                // touched.
                val newText = p1 as String
                val newMulText = p2 as String
                activity.binding.tvEditShowContent.text =
                    activity.buildDisplayText(newText, newMulText)
            }

            else -> {
                // 音色选择回调
                val item = p1 as TimbreItem
                // The cost is passed unchanged to changeTimbre on both paths.
                val pointCostValue = p2 as Int
                // A free merge left (merge_audio used < limit) applies the voice without a prompt.
                val isVoiceChanged = activity.isFree
                if (isVoiceChanged) {
                    activity.changeTimbre(item, pointCostValue)
                } else {
                    val spannablePointsInfo =
                        activity.needPoint.toString() + activity.getString(R.string.vt_impirt_point_info_agagin)
                    val tempTipsMsg = activity.getString(
                        R.string.vt_impirt_change_point_tips, spannablePointsInfo
                    )
                    val changeStyleTitle = activity.getString(R.string.vt_impirt_change_vioce_tips)
                    val leftButtonText = activity.getString(R.string.key_lv_cancle)
                    val rightButtonText = activity.getString(R.string.rec_try_again)
                    val dialog = ModifyVoiceDialog.newInstance(
                        tempTipsMsg,
                        ContextCompat.getColor(activity, R.color.green_star_spla),
                        ContextCompat.getColor(activity, R.color.green_end_spla),
                        changeStyleTitle,
                        leftButtonText,
                        activity.needPoint.toInt(),
                        rightButtonText,
                        spannablePointsInfo
                    )
                    // Only onConfirm is overridden, so closing or cancelling the dialog leaves the
                    // voice unchanged.
                    dialog.setDialogChoiceCallback(object : BaseFragmentDialog.DialogChoiceCallback {
                        override fun onConfirm(result: Any?) {
                            activity.changeTimbre(item, pointCostValue)
                        }
                    })
                    dialog.show(activity.getSupportFragmentManager(), "")
                }
            }
        }
    }
}
