/*
 * Handles a reply for TextSpeechMoreEditActivity, and the kind fixed at construction picks the
 * branch in both methods. With kind 0, success reads a TSUserInfo. It prepares the
 * not-enough-credits dialog, then writes the equity price and free-trial figures into activity
 * fields and labels. Failure with kind 0 prepares the same dialog from the current price and
 * resets the text limit to the default. Any other kind calls updateState with 2, and on failure
 * shows an error toast first.
 */
package app.textspeech

import android.os.Bundle
import app.aidialog.NotEnoughCreditsDialog
import callback.ResultCallback
import app.common.VipManager
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.HomeFragmentMoreEditTextSpeechBinding
import com.melvovan.reccloud.http.data.textspeech.TSUserInfo
import com.melvovan.reccloud.ui.page.home.textspeech.TextSpeechMoreEditActivity

/**
 * The kind field only separates 0 from every other value; onSuccess and onError use the same
 * split.
 */
class MergeCreditCallback(
    val activity: TextSpeechMoreEditActivity,
    val kind: Int
) : ResultCallback {
    override fun onSuccess(data: Any?) {
        val activity = this.activity
        when (kind) {
            0 -> {
                // The cast assumes kind 0 is only used with a call that delivers a TSUserInfo.
                val info = data as TSUserInfo
                // The purchase dialog is built with the price known before this update
                val price = activity.price
                val bundle = Bundle().apply {
                    putString("funcType", "TTS_NotEnough")
                    putBoolean("isAgain", false)
                    putInt("price", price)
                    putString("entryPage", "Function")
                    putString("functionName", "MutiTTS")
                    putString("subFeature", "generate")
                    putString("triggerReason", "credit_insufficient")
                }
                // The dialog is stored on the activity, not shown here; other code shows it later,
                // for example MergeResultReporter on code 19105.
                activity.buytsDialog = NotEnoughCreditsDialog().apply { setArguments(bundle) }
                activity.price = info.equity.price
                // This can go negative. With limit 3 and used 1 it is 2; with limit 3 and used 5
                // it is -2, while hasFreeTrial below is false.
                activity.freeTrialNum =
                    info.equity.limit - info.equity.used
                activity.hasFreeTrial =
                    info.equity.limit > info.equity.used
                // Both labels are formatted from the fields just assigned, so these calls must
                // come after the field updates.
                activity.binding.tvNumTips.setText(
                    activity.getString(R.string.home_ts_merge_num_man, Integer.valueOf(activity.price))
                )
                activity.binding.tvRecommend.setText(
                    activity.getString(
                        R.string.key_free_trial,
                        Integer.valueOf(activity.freeTrialNum)
                    )
                )
                val vipRepository = VipManager.repository
                // tvTextNumMax is written from maxTextNum only after updateTextLimit runs, so it
                // shows whatever value that call leaves.
                activity.updateTextLimit(activity.totalTextLength)
                activity.binding.tvTextNumMax.setText(
                    activity.maxTextNum.toString()
                )
                // The text count is refreshed last, once the new limit and max value are in place.
                activity.refreshTextCount()
                return
            }

            else -> {
                data as Boolean
                // Success and failure for other kinds both end in state 2; only the error path
                // adds a toast.
                TextSpeechMoreEditActivity.updateState(activity, 2)
                return
            }
        }
    }

    override fun onError(code: Int, status: Int, message: String) {
        when (kind) {
            0 -> {
                val activity = this.activity
                val price = this.activity.price

                val bundle = Bundle().apply {
                    putString("funcType", "TTS_NotEnough")
                    putBoolean("isAgain", false)
                    putInt("price", price)
                    putString("entryPage", "Function")
                    putString("functionName", "MutiTTS")
                    putString("subFeature", "generate")
                    putString("triggerReason", "credit_insufficient")
                }

                val notEnough = NotEnoughCreditsDialog().apply { setArguments(bundle) }
                activity.buytsDialog = notEnough
                (this.activity.binding as HomeFragmentMoreEditTextSpeechBinding).tvNumTips.setText(
                    this.activity.getString(
                        R.string.home_ts_merge_num_man,
                        Integer.valueOf(this.activity.price)
                    )
                )
                // On failure the fetched limit is not known, so the max goes back to
                // defaultMaxTextNum and the label is rewritten to match.
                this.activity.maxTextNum = this.activity.defaultMaxTextNum
                (this.activity.binding as HomeFragmentMoreEditTextSpeechBinding).tvTextNumMax.setText(
                    this.activity.maxTextNum.toString()
                )
                return
            }

            else -> {
                ToastUtils.showErrorCode(this.activity, code, status)
                TextSpeechMoreEditActivity.updateState(this.activity, 2)
                return
            }
        }
    }
}
