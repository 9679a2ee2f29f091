/*
 * Handles two kinds of fragment events in one object: results of a network request, and touches on
 * the merge seek bar. With mode 0, a response is read as the user's speech credit info. That sets
 * the merge price, the free-trial count and the text counters, and a NotEnoughCreditsDialog is
 * stored in buytsDialog so MergeListener can show it later. Other modes read a story response and
 * load it into the editor. Dragging the seek bar pauses the hideTask loop and seeks the merge
 * player, and releasing it restarts the loop.
 */
package app.textspeech

import android.os.Bundle
import app.aidialog.NotEnoughCreditsDialog
import callback.ResultCallback
import app.common.VipManager
import app.ui.langchoose.SeekBarChangeListener
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.textspeech.ResponseStoryCommon
import com.melvovan.reccloud.http.data.textspeech.TSUserInfo
import com.melvovan.reccloud.ui.widgets.RecSeekBarGradient

/**
 * mode picks the branch in both onSuccess and onFailure: 0 for credit info, any other value for
 * story text. The seek bar methods ignore it.
 */
class CreditSeekCallback(
    private val fragment: SingleTextSpeechFragment, 
    private val mode: Int
) : ResultCallback, SeekBarChangeListener {

    override fun onSuccess(data: Any) {
        when (mode) {
            0 -> {
                // The unchecked cast throws ClassCastException if a mode 0 callback receives any
                // type other than TSUserInfo.
                val timbre = data as TSUserInfo
                val bundle = Bundle()
                bundle.putString("funcType", "TTS_NotEnough")
                bundle.putBoolean("isAgain", false)
                bundle.putInt("price", fragment.maxMergeNum)
                bundle.putString("entryPage", "Function")
                bundle.putString("functionName", "TTS")
                bundle.putString("subFeature", "generate")
                bundle.putString("triggerReason", "credit_insufficient")
                val dialog = NotEnoughCreditsDialog()
                dialog.arguments = bundle
                fragment.buytsDialog = dialog
                fragment.maxMergeNum = timbre.equity.price
                fragment.binding.tvNumTips.text = fragment.getString(
                    R.string.home_ts_merge_num_man,
                    fragment.maxMergeNum
                )
                // Remaining can go negative when used exceeds limit: limit 3 and used 5 give -2,
                // with hasFreeTrial false. Limit 3 and used 1 give 2 and true.
                fragment.freeTrialRemaining = timbre.equity.limit - timbre.equity.used
                fragment.hasFreeTrial = timbre.equity.limit > timbre.equity.used

                fragment.binding.tvRecommend.text =
                    fragment.getString(R.string.key_free_trial, fragment.freeTrialRemaining)
                // Stored globally before the text limit is recomputed from the editor's current
                // length.
                VipManager.tsUserInfo = timbre
                fragment.updateTextLimit(fragment.binding.edContent.text.toString().length.toLong())

                fragment.binding.tvTextNum.text = fragment.binding.edContent.text.length.toString()
                fragment.binding.tvTextMaxNum.text = "/${fragment.maxTextNum}"
            }
            else -> {
                val storyData = data as ResponseStoryCommon
                // The limit is updated from the story's length before setText. Then the cursor
                // moves to the end and the full editor text goes to translateText.
                fragment.updateTextLimit(storyData.story.length.toLong())
                fragment.binding.edContent.setText(storyData.story)
                fragment.binding.edContent.setSelection(fragment.binding.edContent.text.length)
                fragment.binding.edContent.requestFocus()
                fragment.translateText(fragment.binding.edContent.text.toString())
            }
        }
    }

    override fun onFailure(errorCode: Int, extra: Int, errorMessage: String) {
        when (mode) {
            0 -> {
                val bundle = Bundle()
                bundle.putString("funcType", "TTS_NotEnough")
                bundle.putBoolean("isAgain", false)
                bundle.putInt("price", fragment.maxMergeNum)
                bundle.putString("entryPage", "Function")
                bundle.putString("functionName", "TTS")
                bundle.putString("subFeature", "generate")
                bundle.putString("triggerReason", "credit_insufficient")
                val dialog = NotEnoughCreditsDialog()
                dialog.arguments = bundle
                fragment.buytsDialog = dialog
                // Without credit info, the text cap falls back to maxTextLength. A dialog is still
                // prepared, so a later insufficient-credit error has one to show.
                fragment.maxTextNum = fragment.maxTextLength
                fragment.binding.tvTextNum.text = fragment.binding.edContent.text.length.toString()
                fragment.binding.tvTextMaxNum.text = "/${fragment.maxTextNum}"
            }
            else -> {
                ToastUtils.showErrorCode(fragment.requireActivity(), errorCode, null)
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: RecSeekBarGradient) {
        // Stops pending pauseTask runs while the thumb is dragged; onStopTrackingTouch posts it
        // again with no delay.
        fragment.hideTask.removeCallbacks(fragment.pauseTask)
    }

    override fun onProgressChanged(seekBar: RecSeekBarGradient, progress: Int) {
        // Seeks on every progress change. The time label formats seekBar.progress as a duration
        // through formatDuration.
        fragment.mExoPlayerMergePlay.seekTo(progress.toLong())
        fragment.binding.tvNowTime.text = SingleTextSpeechFragment.formatDuration(seekBar.progress.toLong())
    }

    override fun onStopTrackingTouch(seekBar: RecSeekBarGradient) {
        // Seeks once more to the final position before the loop restarts.
        fragment.mExoPlayerMergePlay.seekTo(seekBar.progress.toLong())
        fragment.hideTask.postDelayed(fragment.pauseTask, 0)
    }
}
