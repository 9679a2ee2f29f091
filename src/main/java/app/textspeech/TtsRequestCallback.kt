/*
 * Receives the user's equity info and translation-task events for the multi-speaker fragment and
 * writes the results into its fields and views. onSuccess stores the price as mergeNumThreshold,
 * builds the not-enough-credits dialog with it and works out the free-trial count. The HTTP
 * onError rebuilds the dialog with whatever threshold is already set. onStart shows the
 * translateTitleTips progress view, which the task-created handler and the three-argument onError
 * dismiss.
 */
package app.textspeech

import android.os.Bundle
import app.aidialog.NotEnoughCreditsDialog
import app.common.VipManager
import callback.ResultCallback
import app.upload.ARTranCallback
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.textspeech.ResponseARCreateTranTaskJob
import com.melvovan.reccloud.http.data.textspeech.TSUserInfo

class TtsRequestCallback(private val fragment: MultiTextSpeechFragment) : ResultCallback,
    ARTranCallback {
    override fun onSuccess(data: Any?) {
        // Throws if data is null or not a TSUserInfo.
        val result = data as TSUserInfo
        val limit = result.equity.price
        fragment.mergeNumThreshold = limit

        fragment.binding.tvNumTips.setText(
            fragment.getString(
                R.string.home_ts_merge_num_man,
                fragment.mergeNumThreshold
            )
        )

        fragment.menuDialog = NotEnoughCreditsDialog().apply {
            arguments = Bundle().apply {
                putString("funcType", "TTS_NotEnough")
                putBoolean("isAgain", false)
                putInt("price", fragment.mergeNumThreshold)
                putString("entryPage", "Function")
                putString("functionName", "MutiTTS")
                putString("subFeature", "smartSplit ")
                putString("triggerReason", "credit_insufficient")
            }
        }

        // Remaining trials are limit minus used. For example, limit 3 and used 1 gives 2 and sets
        // canUseTrial to true; used 3 gives 0 and false.
        fragment.freeTrialLeft = result.equity.limit - result.equity.used

        fragment.canUseTrial = result.equity.limit > result.equity.used
        fragment.binding.tvRecommend.text = fragment.getString(
            R.string.key_free_trial,
            fragment.freeTrialLeft
        )
        VipManager.repository
        // The counter views are refreshed from the current editor text after the new limit info is
        // in place.
        fragment.refreshLimit(fragment.binding.edContent.text.toString().length.toLong())
        fragment.binding.tvTextNum.text = fragment.binding.edContent.text.length.toString()
        fragment.binding.tvTextMaxNum.text = "/" + fragment.textMaxLimit
    }

    override fun onError(errorCode: Int, httpCode: Int, msg: String) {
        // mergeNumThreshold is not set on this path, so the dialog's price is whatever value was
        // stored last.
        fragment.menuDialog = NotEnoughCreditsDialog().apply {
            arguments = Bundle().apply {
                putString("funcType", "TTS_NotEnough")
                putBoolean("isAgain", false)
                putInt("price", fragment.mergeNumThreshold)
                putString("entryPage", "Function")
                putString("functionName", "MutiTTS")
                putString("subFeature", "smartSplit ")
                putString("triggerReason", "credit_insufficient")
            }
        }
        fragment.binding.tvTextNum.text = fragment.binding.edContent.text.length.toString()
        fragment.binding.tvTextMaxNum.text = "/" + fragment.textMaxLimit
    }

    override fun onError(code: Int, message: String, subCode: Int) {
        fragment.translateTitleTips?.dismiss()
        ToastUtils.showErrorCode(fragment.requireActivity(), code, subCode)
    }

    override fun onStart() {
        fragment.translateTitleTips?.showWithTextLength(fragment.childFragmentManager, "tran", 0)
    }

    override fun onARTranTaskCreated(data: ResponseARCreateTranTaskJob) {
        fragment.translateTitleTips?.dismiss()

        // The selected language becomes current before the text is swapped, and its code then sets
        // defaultLangCode and drives the voice lookup.
        fragment.currentTranLangBean = fragment.selectedTargetLang

        fragment.binding.edContent.setText(data.content)  // 设置翻译后的文本

        fragment.binding.edContent.clearFocus()

        fragment.defaultLangCode = fragment.currentTranLangBean.code
        fragment.fetchDefaultVoice(fragment.currentTranLangBean.code)
    }
}
