/*
 * onSuccess routes the share by three checks in order: the user's enable_shared flag, the mainland
 * distribution, and the first-share flag. The policy dialog gets a new ShareCheckCallback as its
 * choice callback, so a confirmation there comes back to onConfirmed, which clears the first-share
 * flag and shares. onError passes fetch failures to the share handler.
 */
package app.common

import androidx.fragment.app.FragmentActivity
import app.callback4.CarrierLogin
import com.pelnemex.common.business.api.AppConfig
import app.dialog2.CustomerServiceDialog
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.databinding.DialogFragmentPolicyShareBinding
import com.melvovan.reccloud.databinding.DialogShareDisableBinding
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import app.dialog5.PolicyShareDialog

/**
 * Decides, from the fetched user info, whether to share at once, show the policy dialog or show
 * the share-disabled dialog (ActivationHelper.shareFileWithBindCheck). Sharing goes on through
 * ActivationHelper.ensureBoundThenShare; [shareHandler] is the share handler (CarrierLogin kind 5)
 * that reports the share state.
 */
class ShareCheckCallback(
    val presenter: ActivationHelper,
    val fileBean: FileBean,
    val activity: FragmentActivity,
    val shareHandler: CarrierLogin
) : callback.ResultCallback, app.dialog.DialogChoiceCallback {


    override fun onSuccess(o: Any?) {
        val userRecCloudInfo = o as UserRecCloudInfo
        // An enable_shared of 0 shares immediately; any other value, for example 1, goes on to the
        // region and first-share checks.
        if (userRecCloudInfo.member_info.enable_shared == 0) {
            ActivationHelper.ensureBoundThenShare(fileBean, activity, shareHandler)
        } else {
            if (AppConfig.distribution().isMainland) {
                // The policy dialog appears only while firstOpenShare is true; after that,
                // mainland users share directly.
                if (SettingManager.firstOpenShare) {
                    CarrierLogin.showShareState(shareHandler, "policy_show", null)
                    val shareAdviceDialog: BaseFragmentDialog<DialogFragmentPolicyShareBinding> =
                        PolicyShareDialog()
                    // A new callback with the same fields receives the dialog's choice, so its
                    // onConfirmed continues the share.
                    shareAdviceDialog.dialogChoiceCallback =
                        ShareCheckCallback(presenter, fileBean, activity, shareHandler)
                    shareAdviceDialog.show(activity.supportFragmentManager, "share")
                } else {
                    ActivationHelper.ensureBoundThenShare(fileBean, activity, shareHandler)
                }
            } else {
                // Outside mainland distribution with sharing enabled, only the share-disabled
                // dialog is shown and no share starts.
                CarrierLogin.showShareState(shareHandler, "policy_show", null)
                val shareDisableDialog: BaseFragmentDialog<DialogShareDisableBinding> =
                    CustomerServiceDialog()
                shareDisableDialog.show(activity.supportFragmentManager, "shareDisable")
            }
        }
    }

    override fun onError(status: Int, code: Int, message: String) {
        // Reports the failure with result code -20 along with the server status and message.
        CarrierLogin.handleShareResult(shareHandler, -20, status, message)
    }

    override fun onConfirmed(o: Any?) {
        // Clears the flag in preferences and in memory, so the next mainland onSuccess goes
        // straight to ensureBoundThenShare.
        SettingManager.preferences.putBoolean("first_info", "firstOpenShare", false)
        SettingManager.firstOpenShare = false
        ActivationHelper.ensureBoundThenShare(fileBean, activity, shareHandler)
    }

    fun onDone() {
    }

    override fun close() {}
}
