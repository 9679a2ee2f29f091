/*
 * Click handler for the year-gift screen. Its action picks one outcome: return to the main page
 * and close this screen, open the VIP purchase page after recording entry context and logging an
 * exposure event, or try to claim the yearly VIP gift. Any action other than 0 or 1 is treated as
 * the claim.
 */
package app.summary.click

import android.content.Intent
import android.view.View
import app.analytics.Analytics
import app.api.VideoApi
import app.common.ActivationHelper
import app.common.VipManager
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.NewMainActivity
import com.melvovan.reccloud.ui.page.home.summary.SummaryYearGiftActivity
import com.melvovan.reccloud.ui.page.mine.buy.VipPurchaseActivity

class SummaryYearGiftClickListener(
    private val activity: SummaryYearGiftActivity,
    private val action: Int
) : View.OnClickListener {

    companion object {
        const val Go_Home = 0
        const val Go_Vip = 1
        const val Get_Year_VIP = 2
    }

    override fun onClick(view: View?) {
        when (action) {
            Go_Home -> {
                val intent = Intent(activity, NewMainActivity::class.java)
                activity.startActivity(intent)
                activity.finish()
            }
            Go_Vip -> {
                // The same four values are set on ActivationHelper and repeated in the event
                // properties; change them together.
                ActivationHelper.entryPage = "Home"
                ActivationHelper.functionName = "Other"
                ActivationHelper.subFeature = "none"
                ActivationHelper.triggerReason = "ends_year"

                val properties = HashMap<String, Any>().apply {
                    put("entryPage", "Home")
                    put("functionName", "Other")
                    put("sub_feature", "none")
                    put("trigger_reason", "ends_year")
                }
                Analytics.logEvent("Expose_VipPage", properties)
                val intent = Intent(activity, VipPurchaseActivity::class.java)
                activity.startActivity(intent)
            }
            else -> {
                if (VipManager.isVip) {
                    // endTimestamp is force-unwrapped, so a null throws when a VIP taps. Only a
                    // VIP whose start timestamp is below the end signs up and returns early.
                    if (activity.startTimestamp < activity.endTimestamp!!) {
                        //按钮点击后，判断是否有赠送的年度vip资格
                        VideoApi.instance.signUp(activity)
                        return
                    }
                }

                // Reached by non-VIPs and by VIPs outside the window, each with its own failure
                // message.
                activity.showTips(
                    activity.getString(
                        if (VipManager.isVip) R.string.home_year_activity_fail_new else R.string.home_year_activity_fail_vip
                    )
                )
            }
        }
    }

}
