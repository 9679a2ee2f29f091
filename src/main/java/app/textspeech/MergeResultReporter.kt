/*
 * Reports a failed merge and restores the screen of TextSpeechMoreEditActivity. reportResult first
 * logs an Expose_MutiTTS_Result analytics event. It then re-enables the merge and save controls,
 * dismisses any attached loading or tips dialogs and resets the merge label. Last, it picks the
 * user-facing reaction from the error code: the purchase dialog, a limit toast, nothing, or a
 * generic error toast.
 */
package app.textspeech

import app.analytics.Analytics
import app.error.CommonUtils
import app.util.LanguageUtils
import app.util.ToastUtils
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.home.textspeech.TextSpeechMoreEditActivity

class MergeResultReporter(
    val enabled: Boolean,
    val activity: TextSpeechMoreEditActivity,
    val checked: Boolean
) {
    companion object {
        @JvmStatic
        fun reportResult(reporter: MergeResultReporter, code: Int, message: String, status: Int, extra: Int) {
            val activity = reporter.activity
            val logParams = HashMap<String, String>()
            logParams.put("isSuccess", "0")
            // For any code other than 19105 the reason is a brace-style summary. With code 500 and
            // message "x" it reads {task_Id:null,state:500,message:x,process:0},country: followed
            // by the translation language. The null task id appends as the text null.
            val reason = if (code != 19105) {
                StringBuilder("{task_Id:").append(null as String?).append(",state:").append(code).append(",message:")
                    .append(message)
                    .append(",process:0},country:")
                    .append(LanguageUtils.getTranslationLanguage())
                    .toString()
            } else {
                "Insufficient equity points"
            }
            logParams.put("reason", reason)
            logParams.put("country", LanguageUtils.getTranslationLanguage())
            var sb = code.toString()
            val errorMsg: String
            // A nonzero code is logged as itself with a looked-up message. Code 0 uses the status
            // with 000 appended, so status 5 gives 5000, and the raw message is kept.
            if (code != 0) {
                errorMsg = CommonUtils.getErrorMessage(code)
            } else {
                sb = "${status}000"
                errorMsg = message
            }
            logParams.put("task_id", "")
            logParams.put("status", sb)
            logParams.put("message", errorMsg)
            Analytics.logEvent("Expose_MutiTTS_Result", logParams)
            activity.binding.llMerge.setEnabled(true)
            activity.binding.tvSave.setEnabled(true)

            val fragment = activity.mergeLoadingDialog
            // Only dialogs currently added to a fragment manager are dismissed, so a dialog that
            // was never shown or is already gone is left alone.
            if (fragment != null && fragment.isAdded()) {
                val dialog = activity.mergeLoadingDialog
                if (dialog != null) {
                    dialog.dismiss()
                }
            }
            val fragment2 = activity.mergeTipsDialog
            if (fragment2 != null && fragment2.isAdded()) {
                val dialog = activity.mergeTipsDialog
                if (dialog != null) {
                    dialog.dismiss()
                }
            }

            activity.binding.tvSave.setEnabled(true)

            activity.binding.tvMerge.setText(activity.getString(R.string.home_ts_merge))

            // Codes are checked in this order. 19983 returns with no message. 19454 and 19455 show
            // limit toasts, the second with the activity price. Other codes log the message and
            // show a generic error toast.
            if (code != 19105) {
                if (code == 19983) {
                    return
                }
                if (code == 19454) {
                    ToastUtils.showOnMainThread(activity, activity.getString(R.string.si_st_limit_tips), false)
                    return
                }
                if (code == 19455) {
                    ToastUtils.showOnMainThread(activity, activity.getString(R.string.si_st_limit_tips_max, Integer.valueOf(activity.price)), false)
                    return
                }

                Logger.d(activity.TAG, message)
                ToastUtils.showErrorCode(activity, code, null)
                return
            }
            // 19105: not enough credits, offer the purchase dialog
            activity.buytsDialog?.showWithActivity(activity, "mergeSp")
        }
    }
}
