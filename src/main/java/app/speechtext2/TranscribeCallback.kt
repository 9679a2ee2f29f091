package app.speechtext2

import com.melvovan.reccloud.R

import app.util.ToastUtils

import app.common.PermissionRequester
import app.common.VipManager

import app.callback.ActionCallback
import app.callback.DialogCallback
import app.callback.DialogCallback2

import app.observers.LanguageChooseDialog

import app.factory.DialogFactory

class TranscribeCallback(val fragment: SpeechTextFragment) : ActionCallback, DialogCallback, DialogCallback2, callback.ClickCallback {
    // As the quota dialog's callback (BuyQuotaDialog, from ActionLauncher): going on asks for the
    // recording permission, as ActionHandler kind 11 does for text extraction.
    override fun onProceed() {
        requestPermission()
    }

    // Declared by both DialogChoiceCallback and DialogCallback2; nothing to do on cancel.
    override fun onCancel() {}

    override fun showLimitDialog() {
        val csrc1 = VipManager.getAvailablePoints()
        // Remaining realtime quota is limit minus used.
        val csrc2 = VipManager.realtimeEquityResponse.equity.limit - VipManager.realtimeEquityResponse.equity.used
        val bsrc2 = csrc2 > 0L
        // 8 points is the threshold that counts as enough here.
        val bsrc1 = csrc1 >= 8L
        // Language selection opens only with remaining realtime quota or enough points
        if (bsrc2 || bsrc1) {
            val dialog = LanguageChooseDialog()
            dialog.onLanguageSelected = ResultHandler(fragment, 6)
            dialog.show(fragment.childFragmentManager, "RealTimeChooseLanguageDialog")
            return
        }
        // Neither quota nor points are left, so the not-enough dialog is shown instead.
        val dialog = app.dialog.DialogFactory.createCreditDialog(null, null, null, 0L, true, "Home", "RealTranscribe", "transcribe", "credit_insufficient", 28)
        dialog.show(fragment.childFragmentManager, "AiTextExtraction_NotEnough")
    }

    override fun onSkipped() {}

    override fun onCancelled() {
        ToastUtils.showOnMainThread(fragment.requireActivity(), fragment.getString(R.string.question_no), false)
    }

    override fun onClose() {}

    override fun requestPermission() {
        val isAndroid13 = PermissionRequester.isAndroid13
        // The value read above is not passed on; the request uses code 6.
        PermissionRequester.requestMediaPermission(fragment.requireActivity(), 6, object : callback.ClickCallback {
            // With the permission granted the quota check and language choice follow.
            override fun onPermissionGranted() = showLimitDialog()
        })
    }

    override fun onIgnored() {}

    // As a media-permission answer: granted goes on to the quota check and language choice, as
    // requestPermission's own answer does.
    override fun onPermissionGranted() = showLimitDialog()

    // Declared by DialogCallback2, DialogChoiceCallback and ClickCallback alike.
    override fun onConfirm() {}

    override fun onConfirm(result: Any?) = proceed()

    override fun close() {}

    override fun onPermissionDenied() {
        ToastUtils.showOnMainThread(fragment.requireContext(), fragment.getString(R.string.permiss_confuse_again_save), false)
    }
}
