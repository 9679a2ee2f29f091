/*
 * Answers both an AI tips dialog and a permission request for real-time transcription. onConfirm
 * checks whether free real-time quota or enough points remain. If so, it shows
 * LanguageChooseDialog, whose selection goes through FunctionUpdateCallback to
 * RealTimeSTTActivity. If not, it shows an insufficient-credit dialog from DialogFactory. onChoice
 * turns the AI tips off and opens AI_VT directly, while the refusal callbacks only show toasts.
 */
package app.home

import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.AIFunName
import app.common.SettingManager
import app.common.VipManager
import app.dialogcallback.ClickCallback
import app.dialogcallback.DialogChoiceCallback
import app.dialog.DialogFactory
import app.observers.LanguageChooseDialog
import app.util.ToastUtils

/**
 * AI 提示弹窗与权限请求的回调，确认后按剩余额度选择实时转写语言
 */
class LoginCallbackAdapter(
    val fragment: HomeFragment
) : ClickCallback, DialogChoiceCallback {

    override fun onPermissionDenied() {
        ToastUtils.showOnMainThread(
            fragment.requireContext(),
            fragment.requireActivity().getString(R.string.permiss_confuse_again_save),
            false
        )
    }

    override fun close() {

    }

    override fun onNegative() {
        ToastUtils.showOnMainThread(
            fragment.requireActivity(),
            fragment.getString(R.string.question_no),
            false
        )
    }

    override fun onConfirm() {
        // Points stay 0 while no user info has arrived, so only free quota can let the user
        // through then.
        var userPointsBag = 0L
        val info = VipManager.userRecCloudInfoLiveData.value
        info?.let {
            val allPointsTemp = it.points.permanent + it.points.bonus
            userPointsBag = allPointsTemp
        }

        val equityResponse = VipManager.realtimeEquityResponse
        // Free uses left are limit minus used; 0 or below means none remain.
        val freeResidue = (equityResponse.equity.limit - equityResponse.equity.used)

        // Example: limit 3 and used 3 leave 0, so 5 points lead to the insufficient dialog while 8
        // points open the language choice.
        if (freeResidue > 0 || userPointsBag >= 8) {
            val dialog = LanguageChooseDialog()
            dialog.onLanguageSelected = FunctionUpdateCallback(fragment, 1)
            dialog.show(fragment.childFragmentManager, "RealTimeChooseLanguageDialog")
        } else {
            DialogFactory.create(
                null,
                null,
                null,
                0L,
                true,
                "Home",
                "RealTranscribe",
                "transcribe",
                "credit_insufficient",
                28
            )
                .show(fragment.childFragmentManager, "AiTextExtraction_NotEnough")
        }
    }

    override fun onChoice(any: Any?) {
        SettingManager.disableAiTips()
        // The tips are turned off before opening, so later AiFunctionAction calls skip the tips
        // dialog.
        fragment.checkLoginAndOpen(AIFunName.AI_VT)
    }

    override fun onDismiss() {
    }
}
