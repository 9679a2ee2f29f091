package app.common

import androidx.fragment.app.FragmentActivity
import com.pelnemex.common.business.api.AppConfig
import app.dialog2.CustomerServiceDialog
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.databinding.DialogFragmentPolicyShareBinding
import com.melvovan.reccloud.databinding.DialogShareDisableBinding
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import dialog.PolicyShareDialog
import logging.EventTracker

/**
 * Decides, from the fetched user info, whether to share at once, show the policy dialog or show
 * the share-disabled dialog.
 */
class ShareCheckCallback(
    val presenter: ActionCallback2,
    val fileBean: FileBean,
    val activity: FragmentActivity,
    val eventTracker: EventTracker
) : callback.ResultCallback, callback.DialogChoiceCallback {


    override fun onSuccess(o: Any?) {
        val userRecCloudInfo = o as UserRecCloudInfo
        // An enable_shared value of 0 skips every check and shares directly.
        if (userRecCloudInfo.member_info.enable_shared == 0) {
            ActionCallback2.shareFile(fileBean, activity, eventTracker)
        } else {
            if (AppConfig.distribution().isMainland) {
                // On mainland builds, the policy dialog appears only until it has been confirmed
                // once.
                if (SettingManager.firstOpenShare) {
                    eventTracker.trackEvent("policy_show", null, 14)
                    val shareAdviceDialog: BaseFragmentDialog<DialogFragmentPolicyShareBinding> =
                        PolicyShareDialog()
                    // A new instance is used so that confirming the dialog reaches onConfirmed,
                    // which shares the same file.
                    shareAdviceDialog.dialogChoiceCallback =
                        ShareCheckCallback(presenter, fileBean, activity, eventTracker)
                    shareAdviceDialog.show(activity.supportFragmentManager, "share")
                } else {
                    ActionCallback2.shareFile(fileBean, activity, eventTracker)
                }
            } else {
                // Outside the mainland, a non-zero enable_shared always ends in the disabled
                // dialog, never in sharing.
                eventTracker.trackEvent("policy_show", null, 14)
                val shareDisableDialog: BaseFragmentDialog<DialogShareDisableBinding> =
                    CustomerServiceDialog()
                shareDisableDialog.show(activity.supportFragmentManager, "shareDisable")
            }
        }
    }

    override fun onError(i1: Int, i2: Int, message: String) {
        eventTracker.trackError( -20, i1, message)
    }

    /**
     * Clears the flag both in preferences and in memory, so the policy dialog never reappears,
     * even after a restart.
     */
    override fun onConfirmed(o: Any?) {
        SettingManager.preferences.putBoolean("first_info", "firstOpenShare", false)
        SettingManager.firstOpenShare = false
        ActionCallback2.shareFile(fileBean, activity, eventTracker )
    }

    override fun onDone() {
    }

    override fun close() {}
}
