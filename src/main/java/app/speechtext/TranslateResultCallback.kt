/*
 * Receives user info and errors for the audio record result screen. On success it stores the
 * recognition, polish and speaker prices on the activity, recomputes the duration-based value and
 * publishes the user info. On error, mode 0 does nothing, while other modes show a credit dialog
 * or an error toast and then restore the translate button.
 */
package app.speechtext

import callback.ResultCallback
import app.dialog.DialogFactory
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.speechtext.STUserInfo
import com.melvovan.reccloud.ui.page.home.speechtext.edit.AudioRecordResultActivity
import kotlin.math.ceil

class TranslateResultCallback(private val activity: AudioRecordResultActivity, private val mode: Int = 0) :
    ResultCallback {
    override fun onSuccess(data: Any?) {
        val userInfo = data as STUserInfo
        activity.speakerBaseIndex = userInfo.prices.recognition
        activity.polishBaseIndex = userInfo.prices.polish_advanced
        activity.speakerStep = userInfo.prices.speaker_identification_more
        // Called only after the three price fields have been set from userInfo.
        activity.updateSpeakerOffset()
        // The duration is rounded up to whole minutes and then scaled: 90000 ms gives ceil(1.5) =
        // 2, times speakerOffset, and a null duration gives 0.
        activity.durationMs = ceil((activity.duration ?: 0L) / 60000.0).toLong() * activity.speakerOffset

        activity.viewModel.stUserInfo.value = userInfo
    }

    override fun onError(errCode: Int, errorId: Int, message: String?) {
        when (mode) {
            0 -> {

            }

            else -> {
                when (errCode) {
                    19105 -> { //余额不足
                        DialogFactory.createCreditDialog(
                            functionName = "SpeechToText", subFeature = "translate",
                            triggerPoint = "credit_insufficient", entryPage = "Function"
                        ).show(
                            activity.supportFragmentManager,
                            "AiTextExtraction_Translate"
                        )
                    }

                    else -> {
                        ToastUtils.showErrorCode(activity, errCode, errorId)
                    }
                }

                // Dismisses the translate dialog if one exists and sets canExitChange. The label
                // and icon are reset only when speechTextInfo is non-null, with the
                // change-language title chosen when selected_type is 0.
                activity.translateDialog?.dismiss()
                activity.canExitChange = true
                val speechTextInfo = AudioRecordResultActivity.speechTextInfo
                speechTextInfo?.let { it ->
                    activity.binding.tvTran.setText(
                        if (it.translation.selected_type == 0) R.string.speech_text_change_lang_title else R.string.home_st_traned
                    )
                    activity.updateTranslateIcon(AudioRecordResultActivity.hasTranslation())
                }
            }
        }
    }
}
