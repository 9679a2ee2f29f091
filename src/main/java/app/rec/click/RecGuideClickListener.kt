/*
 * Handles taps on the recording guide page, with each listener instance bound to one button
 * through its mode. The buttons read and flip the selection of two check images on the page's
 * binding. That state becomes preference flags under the "first_info" group, mirrored into
 * SettingManager fields, so the free-time tip and the guide itself can be suppressed on later
 * visits. Other buttons close the page, open the VIP purchase screen with analytics context, or
 * move to the recording start page once the user is logged in.
 */
package app.rec.click

import android.content.Intent
import android.view.View
import app.analytics.Analytics
import app.common.ActivationHelper
import app.common.SettingManager
import app.common.LoginManager
import auth.ResultUtils
import com.melvovan.reccloud.ui.page.home.speechtext.rec.RecStartPageActivity
import com.melvovan.reccloud.ui.page.home.speechtext.rec.RecGuidePageActivity
import com.melvovan.reccloud.ui.page.mine.buy.VipPurchaseActivity

// One listener class shared by several buttons; mode selects which button's action runs.
class RecGuideClickListener(
    private val activity: RecGuidePageActivity,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> activity.finish()
            1 -> {
                // Only a ticked box writes the flag, and it writes false. An unticked box leaves
                // whatever was stored, so closing the tip here never switches it back on.
                if (activity.binding.ivChoose.isSelected) {
                    SettingManager.prefs.putBoolean("first_info", "freeRecTimeTipsKey", false)
                    SettingManager.freeRecTimeTips = false
                }
                activity.binding.rlFreeTips.visibility = View.GONE
            }
            2 -> {
                if (activity.binding.ivChoose.isSelected) {
                    SettingManager.prefs.putBoolean("first_info", "freeRecTimeTipsKey", false)
                    SettingManager.freeRecTimeTips = false
                }
                // The ActivationHelper fields and the event attributes carry the same four values,
                // so the purchase page and the Expose_VipPage event share one entry context.
                ActivationHelper.entryPage = "Function"
                ActivationHelper.functionName = "SpeechToText"
                ActivationHelper.subFeature = "extract"
                ActivationHelper.triggerReason = "credit_insufficient"
                val attr = hashMapOf<String, String>()
                attr["entryPage"] = "Function"
                attr["functionName"] = "SpeechToText"
                attr["sub_feature"] = "extract"
                attr["trigger_reason"] = "credit_insufficient"
                Analytics.logEvent("Expose_VipPage", attr)
                activity.startActivity(Intent(activity, VipPurchaseActivity::class.java))
                // The tip is hidden right after the purchase screen is started, so it is already
                // gone when the user comes back to this page.
                activity.binding.rlFreeTips.visibility = View.GONE
            }
            3 -> {
                // Recording needs an account: without one the login screen opens and the user
                // starts again from here after signing in.
                if (!LoginManager.isLoggedIn()) {
                    ResultUtils.startLogin(activity)
                } else {
                    // The ticked box (pre-ticked) stops the guide from opening next time.
                    if (activity.binding.ivGuildChoose.visibility == View.VISIBLE) {
                        // Selected means "do not show again", so the stored flag is the inverse: a
                        // ticked box stores false for recGuildShowKey and an unticked one stores
                        // true.
                        val showAgain = !activity.binding.ivGuildChoose.isSelected
                        SettingManager.putBoolean("first_info", "recGuildShowKey", showAgain)
                        SettingManager.recGuildShow = showAgain
                    }
                    val intent = Intent(activity, RecStartPageActivity::class.java)
                    // Forwards the guide's own pageFrom value to the start page unchanged.
                    intent.putExtra("pageFrom", activity.pageFrom)
                    activity.startActivity(intent)
                    // The guide finishes after launching the start page, so it is not left on the
                    // back stack behind the recording.
                    activity.finish()
                }
            }
            4 -> {
                // Each tap flips the box and stores the inverse at once: ticked stores false and
                // unticked stores true. Unlike the two tip-closing buttons, this branch can turn
                // the tip back on.
                activity.binding.ivChoose.isSelected = !activity.binding.ivChoose.isSelected
                SettingManager.prefs.putBoolean(
                    "first_info",
                    "freeRecTimeTipsKey",
                    !activity.binding.ivChoose.isSelected
                )
                SettingManager.freeRecTimeTips = !activity.binding.ivChoose.isSelected
            }
            else -> {
                // Any mode outside 0 to 4 only flips the guide box. Its stored effect is applied
                // later, when the continue button runs.
                activity.binding.ivGuildChoose.isSelected =
                    !activity.binding.ivGuildChoose.isSelected
            }
        }
    }
}
