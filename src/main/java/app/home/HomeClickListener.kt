/*
 * Routes taps on the home screen's entries, with action choosing the entry. The three AI entries
 * first check the network and show a toast when it is down. When the network is up, they pass an
 * AiFunctionAction to ActivationHelper.runAction. The last branch compares the account's creation
 * time with a fixed cutoff. Older accounts go to a gift page; all others go to the VIP purchase
 * page after the entry is recorded for analytics.
 */
package app.home

import android.content.Intent
import android.view.View
import app.analytics.Analytics
import app.common.ActivationHelper
import app.common.LoginManager
import auth.ResultUtils
import app.util.ToastUtils
import com.pelnemex.common.network.NetWorkUtil
import com.blankj.utilcode.util.SPUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.home.summary.SummaryYearGiftActivity
import com.melvovan.reccloud.ui.page.mine.buy.VipPurchaseActivity
import com.melvovan.reccloud.ui.page.web.WebActivity

class HomeClickListener(
    val fragment: HomeFragment,
    val action: Int
) : View.OnClickListener {

    /**
     * 0 客服 1 激活 2-4 AI 功能入口（需联网） 其他 年度活动入口
     */
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val intent = Intent(
                    fragment.activity,
                    WebActivity::class.java
                )
                intent.putExtra("webUrl", "https://support.example/jb4d")
                intent.putExtra("webTitle", fragment.getString(R.string.mine_customer_online))
                fragment.startActivity(intent)
            }

            1 -> {
                if (LoginManager.isLoggedIn()) {
                    // Activation opens in both branches. A signed-out user also gets the login
                    // screen started right after it.
                    ActivationHelper.openActivation(fragment.requireActivity(), "Home", "active_click")
                } else {
                    ActivationHelper.openActivation(fragment.requireActivity(), "Home", "active_click")
                    ResultUtils.startLogin(fragment.requireActivity())
                }
            }

            2 -> {
                if (!NetWorkUtil.isConnectNet(fragment.requireContext())) {
                    ToastUtils.showStringResource(
                        fragment.requireContext(),
                        R.string.toast_network_erro,
                        false
                    )
                } else {
                    // Entry 2 maps to AiFunctionAction 1, entry 3 to 0, and entry 4 to 2, so the
                    // numbers of the two classes do not line up.
                    ActivationHelper.runAction(fragment.requireActivity(), AiFunctionAction(fragment, 1))

                }
            }

            3 -> {
                if (!NetWorkUtil.isConnectNet(fragment.requireContext())) {
                    ToastUtils.showStringResource(
                        fragment.requireContext(),
                        R.string.toast_network_erro,
                        false
                    )
                } else {
                    ActivationHelper.runAction(fragment.requireActivity(), AiFunctionAction(fragment, 0))
                }
            }

            4 -> {
                if (!NetWorkUtil.isConnectNet(fragment.requireContext())) {
                    ToastUtils.showStringResource(
                        fragment.requireContext(),
                        R.string.toast_network_erro,
                        false
                    )
                } else {
                    ActivationHelper.runAction(fragment.requireActivity(), AiFunctionAction(fragment, 2))
                }
            }

            else -> {
                // created_at is compared in seconds, because the cutoff is parsed to milliseconds
                // and divided by 1000. When the user info or its date is missing, the fixed
                // fallback value is compared instead.
                val time = LoginManager.userInfoLiveData.value?.user?.created_at ?: 1737427200
                // Example: a created_at one second below the cutoff's seconds value takes the gift
                // branch, while a value equal to it falls through to the purchase page.
                if (time < fragment.dateFormat.parse("2026-2-5-00-00-00")!!.time / 1000) {
                    // actLicenseCheck is stored false before the gift page opens, and the return
                    // skips the purchase path.
                    SPUtils.getInstance("").put("actLicenseCheck", false)
                    fragment.startActivity(Intent(fragment.activity, SummaryYearGiftActivity::class.java))
                    return
                }
                val context = fragment.requireContext()
                // These four ActivationHelper fields are set before the purchase page starts. They
                // carry the same values as the parameters logged with Expose_VipPage.
                ActivationHelper.entryPage = "Home"
                ActivationHelper.functionName = "Other"
                ActivationHelper.subFeature = "none"
                ActivationHelper.triggerReason = "ends_year"
                val entryParams = hashMapOf("entryPage" to "Home", "functionName" to "Other", "sub_feature" to "none", "trigger_reason" to "ends_year")
                Analytics.logEvent("Expose_VipPage", entryParams)
                context.startActivity(Intent(context, VipPurchaseActivity::class.java))
            }
        }
    }

}
