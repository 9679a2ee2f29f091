/*
 * Handles the two buttons of YearlyVipRequiredDialog. Action 0 only dismisses. Any other action
 * dismisses, records the VideoAgent entry in ActivationHelper, sends an Expose_VipPage analytics
 * event and then opens VipPurchaseActivity.
 */
package app.agent

import android.content.Intent
import android.view.View
import app.analytics.Analytics
import app.common.ActivationHelper
import com.melvovan.reccloud.ui.page.mine.buy.VipPurchaseActivity

internal class VipDialogClickListener(
    private val dialog: YearlyVipRequiredDialog,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> dialog.dismiss()
            else -> {
                // The context is taken before dismiss, so it is still at hand to start the
                // activity afterwards.
                val context = dialog.requireContext()
                dialog.dismiss()
                ActivationHelper.entryPage = "Function"
                ActivationHelper.functionName = "VideoAgent"
                ActivationHelper.subFeature = "video"
                ActivationHelper.triggerReason = "vip_locked"
                val params = hashMapOf(
                    "entryPage" to "Function",
                    "functionName" to "VideoAgent"
                )
                params["sub_feature"] = "video"
                params["trigger_reason"] = "vip_locked"
                Analytics.trackEvent("Expose_VipPage", params)
                context.startActivity(Intent(context, VipPurchaseActivity::class.java))
            }
        }
    }
}
