/*
 * Click handler for YearSummaryDialog. Type 0 only dismisses, and types 1 and 2 open
 * YearSummaryStartActivity and then dismiss. Any other type records VIP entry details in
 * ActivationHelper, logs an Expose_VipPage event with the same four values, starts
 * VipPurchaseActivity and dismisses.
 */
package app.dialog2

import android.content.Context
import android.content.Intent
import android.view.View
import app.analytics.Analytics
import app.common.ActivationHelper
import com.melvovan.reccloud.ui.page.home.summary.YearSummaryStartActivity
import com.melvovan.reccloud.ui.page.mine.buy.VipPurchaseActivity

class YearSummaryClickListener(
    val dialog: YearSummaryDialog,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                dialog.dismiss()
            }

            1 -> {
                // startActivity runs before dismiss, while the fragment is still attached;
                // requireActivity throws if it is not.
                dialog.startActivity(Intent(dialog.requireActivity(), YearSummaryStartActivity::class.java))
                dialog.dismiss()
            }

            2 -> {
                dialog.startActivity(Intent(dialog.requireActivity(), YearSummaryStartActivity::class.java))
                dialog.dismiss()
            }
            else -> {
                val context: Context = dialog.requireActivity()
                // These four values are repeated in the analytics map below, so change both
                // together.
                ActivationHelper.vipEntryPage = "Home"
                ActivationHelper.vipFunctionName = "Other"
                ActivationHelper.vipSubFeature = "none"
                ActivationHelper.vipTriggerReason = "ends_year"
                val map = hashMapOf("entryPage" to "Home", "functionName" to "Other")
                map["sub_feature"] = "none"
                map["trigger_reason"] = "ends_year"
                Analytics.logEvent("Expose_VipPage", map)
                context.startActivity(Intent(context, VipPurchaseActivity::class.java))
                dialog.dismiss()
            }
        }
    }
}
