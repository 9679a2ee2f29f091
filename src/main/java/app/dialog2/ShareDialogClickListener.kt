/*
 * One click handler shared by the three buttons of SharePointDialog, told apart by action: 0 is
 * close, 1 is cancel, and any other value is agree. Each path dismisses the owner before reporting
 * to the owner's callback.
 */
package app.dialog2

import android.content.Intent
import app.common.ActivationHelper
import app.analytics.Analytics
import com.melvovan.reccloud.ui.page.mine.buy.VipPurchaseActivity

class ShareDialogClickListener(val owner: SharePointDialog, val action: Int) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        when (action) {
            0 -> {
                owner.dismiss()
                owner.callback?.onClose()
            }

            1 -> {
                owner.dismiss()
                owner.callback?.onCancel()
            }

            else -> {
                owner.dismiss()
                // When the owner's flag is set, agree records the VIP-page entry in
                // ActivationHelper and in an Expose_VipPage event, then opens VipPurchaseActivity.
                // Otherwise it only asks the callback to start the audit.
                if (owner.isEnough()) {
                    owner.callback?.onBuy()
                    val activity = owner.requireActivity()
                    ActivationHelper.entryPage = "Space"
                    ActivationHelper.functionName = "Other"
                    ActivationHelper.subFeature = "Audit"
                    ActivationHelper.triggerReason = "credit_insufficient"
                    // Same values as the ActivationHelper fields, but sub_feature and
                    // trigger_reason use snake_case keys.
                    val rsParams = hashMapOf(
                        "entryPage" to "Space",
                        "functionName" to "Other",
                        "sub_feature" to "Audit",
                        "trigger_reason" to "credit_insufficient",
                    )
                    Analytics.trackEvent("Expose_VipPage", rsParams)
                    activity.startActivity(Intent(activity, VipPurchaseActivity::class.java))
                } else {
                    owner.callback?.startAudit()
                }
            }
        }
    }
}
