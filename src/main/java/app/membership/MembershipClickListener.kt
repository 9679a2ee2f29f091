/*
 * Routes clicks on a membership screen by a fixed type code given at construction, so one listener
 * class serves several views. Type 0 starts a purchase: on the domestic path it shows the purchase
 * agreement dialog first when the goods is a subscription and the agreement toggle is off, and
 * otherwise the fragment's own pay dialog; on the overseas path it builds PayParams from the
 * logged-in user and the goods and opens a bottom-sheet pay dialog. Types 1 and 2 flip the
 * fragment's payDialogShown flag, which type 0 later reads. Other types open WebActivity on a
 * fixed page.
 */
package app.membership

import android.content.Intent
import android.view.View
import app.callback2.CallbackDispatcher
import app.common.LoginManager
import app.payment2.PayBottomSheetDialog
import app.payment2.PayParams
import app.purchase.PurchaseAgreementsDialog
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.MineBasicMembershipFragmentBinding
import com.melvovan.reccloud.http.data.publicuser.UserInfo
import com.melvovan.reccloud.ui.page.web.WebActivity

class MembershipClickListener(
    val fragment: MembershipFragment,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                if (!MembershipFragment.isOverseas) {
                    // The agreement dialog appears only when payDialogShown is false and the goods
                    // reports a subscription; a null currentGoods makes the safe-call comparison
                    // false, so the click goes straight to showPayDialog with null data.
                    if (!fragment.payDialogShown && fragment.currentGoods?.isSubscription() == true) {
                        PurchaseAgreementsDialog(
                            fragment.requireActivity(),
                            true,
                            CallbackDispatcher(fragment, 23)
                        ).show()
                    } else {
                        fragment.showPayDialog(
                            fragmentManager = fragment.requireActivity().supportFragmentManager,
                            data = fragment.currentGoods
                        )
                    }
                } else {
                    val fm = fragment.requireActivity().supportFragmentManager
                    val goods = fragment.currentGoods
                    // The fragment's in-progress flag is cleared before the goods and login
                    // checks, so it is reset even when no dialog is shown.
                    fragment.payInProgress = false
                    if (goods != null) {
                        // With no goods or no current user value, nothing opens and the click has
                        // no visible effect.
                        val value: UserInfo? = LoginManager.userInfo.value
                        if (value != null) {
                            val payParams = PayParams()
                            val goodsId = goods.goodsId
                            // Token, goods id, subscription flag and price are copied only when
                            // goodsId is non-null; the dialog is still shown otherwise, with only
                            // showVipServiceAgreement set.
                            if (goodsId != null) {
                                payParams.token = value.api_token
                                payParams.goodsId = goodsId
                                // isSubscribe is an integer flag, and only the value 1 counts as a
                                // subscription.
                                payParams.subscription = goods.isSubscribe == 1
                                payParams.priceText = goods.priceText
                            }
                            payParams.showVipServiceAgreement = true
                            val dialog = PayBottomSheetDialog()
                            if (!dialog.isVisible) {
                                dialog.overseas = true
                                dialog.payParams = payParams
                                dialog.show(fm, "PayBottomDialog")
                            }
                        }
                    }
                }
            }
            1 -> {
                // Each tap inverts the flag, and the background follows the new value: true shows
                // mine_choose, false shows the default image.
                fragment.payDialogShown = !fragment.payDialogShown
                (fragment.binding as MineBasicMembershipFragmentBinding).tvChoose.setBackgroundResource(
                    if (fragment.payDialogShown) R.mipmap.mine_choose
                    else R.mipmap.mine_choose_product_default
                )
            }

            2 -> {
                fragment.payDialogShown = !fragment.payDialogShown
                (fragment.binding as MineBasicMembershipFragmentBinding).tvChoose.setBackgroundResource(
                    if (fragment.payDialogShown) R.mipmap.mine_choose
                    else R.mipmap.mine_choose_product_default
                )
            }

            3 -> {
                // Each web branch gives WebActivity the page address and a localized title under
                // the webUrl and webTitle extra keys.
                val intent = Intent(fragment.requireActivity(), WebActivity::class.java)
                intent.putExtra("webUrl", "https://links.example/cszc")
                intent.putExtra(
                    "webTitle",
                    fragment.getString(R.string.key_mine_vip_power_contrast)
                )
                fragment.startActivity(intent)
            }

            4 -> {
                val intent = Intent(fragment.requireActivity(), WebActivity::class.java)
                intent.putExtra("webUrl", "https://links.example/t4wy")
                intent.putExtra(
                    "webTitle",
                    fragment.getString(R.string.key_vip_service_two)
                )
                fragment.startActivity(intent)
            }

            else -> {
                // For any type outside 0 to 4, the page depends on the same isOverseas flag that
                // splits the type 0 purchase path.
                if (MembershipFragment.isOverseas) {
                    val intent = Intent(fragment.requireActivity(), WebActivity::class.java)
                    intent.putExtra("webUrl", "https://links.example/9w3s")
                    intent.putExtra(
                        "webTitle",
                        fragment.getString(R.string.vip_buy_next)
                    )
                    fragment.startActivity(intent)
                } else {
                    val intent = Intent(fragment.requireActivity(), WebActivity::class.java)
                    intent.putExtra("webUrl", "https://links.example/u9ts")
                    intent.putExtra("webTitle", fragment.getString(R.string.key_lv_privacy))
                    fragment.startActivity(intent)
                }
            }
        }
    }
}
