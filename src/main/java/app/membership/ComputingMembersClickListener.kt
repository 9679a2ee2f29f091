/*
 * Routes every click on the membership purchase page to a behaviour chosen by the action code
 * passed in at construction. Each behaviour reads and writes state held on the VipTimerPresenter
 * it is given. The pay action reads the presenter's selected goods, agreement flag and overseas
 * flag, then resets its pay-success flag and opens a payment bottom sheet. For a domestic
 * subscription whose agreement box is unchecked, it first asks for agreement through a dialog. The
 * other actions either flip the agreement checkbox and its icon or open a web page with a fixed
 * address and a localized title.
 */
package app.membership

import app.common.LoginManager as UserManager
import android.content.Intent
import android.view.View
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.MineSeniorMembersFragmentBinding
import com.melvovan.reccloud.ui.page.web.WebActivity
import app.purchase.PurchaseAgreementsDialog as AgreementDialog
import app.purchase.PurchaseCallback
import app.payment2.PayBottomSheetDialog
import app.payment2.PayParams

/**
 * 会员购买页的点击事件
 */
class ComputingMembersClickListener(
    private val fragment: VipTimerPresenter,
    private val action: Int,       //0 支付按钮，1 权益对比，2/3 协议勾选框，4 会员服务条款，5 隐私政策或海外购买说明
) : View.OnClickListener {

    /**
     * The action code is fixed for each listener instance, so a given View always takes the same
     * branch. Codes 2 and 3 do the same work, and any code from 5 upward falls into the last
     * branch.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> {  //点击立即支付
                if (!fragment.isOverseas) {
                    // Only subscription goods require the agreement. A one-time product pays
                    // straight away even when the box is unchecked. A null selection also skips
                    // the dialog and reaches showPayDialog, which then does nothing.
                    if (!fragment.agreementChecked && fragment.selectedGoods?.isSubscription() == true) {
                        // The payment sheet opens only from the dialog's onPay callback, so
                        // dismissing the dialog without paying leaves no sheet open.
                        AgreementDialog(fragment.requireActivity(), false, object : PurchaseCallback {
                            override fun onPay() {
                                fragment.showPayDialog(
                                    fragment.requireActivity().supportFragmentManager,
                                    fragment.selectedGoods
                                )
                            }
                        }).show()
                    } else {
                        fragment.showPayDialog(
                            fragment.requireActivity().supportFragmentManager,
                            fragment.selectedGoods
                        )
                    }
                } else {
                    // Overseas purchases build the payment parameters here instead of through
                    // showPayDialog, and mark the sheet as overseas.
                    val supportFragmentManager = fragment.requireActivity().supportFragmentManager
                    val goods = fragment.selectedGoods
                    // Cleared before each attempt so that the presenter's onSuccess handles the
                    // next success once.
                    fragment.paySuccessHandled = false
                    if (goods != null) {
                        // Nothing opens when no user info is present, because the token comes from
                        // the current user.
                        UserManager.userInfoLiveData.value?.let { user ->
                            val payParams = PayParams()
                            val goodsId = goods.goodsId
                            // With a null goods id, the token, id, subscription flag and price
                            // stay at their PayParams defaults, but the sheet is still shown.
                            if (goodsId != null) {
                                payParams.token = user.api_token
                                payParams.goodsId = goodsId
                                // Here subscription comes from isSubscribe being 1, while the
                                // domestic path calls isSubscription() instead.
                                payParams.subscription = goods.isSubscribe == 1
                                payParams.priceText = goods.priceText
                            }
                            payParams.showVipServiceAgreement = true
                            val dialog = PayBottomSheetDialog()
                            if (!dialog.isVisible) {
                                dialog.overseas = true
                                dialog.payParams = payParams
                                dialog.show(supportFragmentManager, "PayBottomDialog")
                            }
                        }
                    }
                }
            }

            1 -> {//版本权益对比
                // Opens the plan comparison page inside WebActivity, which receives the URL and
                // the title as extras.
                val intent = Intent(fragment.requireActivity(), WebActivity::class.java)
                intent.putExtra("webUrl", "https://links.example/cszc")//固定链接
                intent.putExtra("webTitle", fragment.getString(R.string.key_mine_vip_computing_contrast))
                fragment.startActivity(intent)
            }

            2 -> {//协议勾选框
                // Toggles the flag that the pay branch reads and swaps the checkbox icon to match.
                // Action 3 repeats this so that both the row and the box itself toggle.
                fragment.agreementChecked = !fragment.agreementChecked

                (fragment.binding as MineSeniorMembersFragmentBinding).tvChoose.setBackgroundResource(
                    if (fragment.agreementChecked)
                        R.mipmap.mine_computing_choose
                    else
                        R.mipmap.mine_choose_product_default
                )
            }

            3 -> {//协议勾选框
                fragment.agreementChecked = !fragment.agreementChecked

                (fragment.binding as MineSeniorMembersFragmentBinding).tvChoose.setBackgroundResource(
                    if (fragment.agreementChecked)
                        R.mipmap.mine_computing_choose
                    else
                        R.mipmap.mine_choose_product_default
                )
            }

            4 -> {//会员服务条款
                val intent = Intent(fragment.requireActivity(), WebActivity::class.java)
                intent.putExtra("webUrl", "https://links.example/t4wy")//固定链接
                intent.putExtra("webTitle", fragment.getString(R.string.key_vip_service_two))
                fragment.startActivity(intent)
            }

            else -> {//海外购买说明或隐私政策
                // The same view opens the overseas purchase notes abroad and the privacy policy at
                // home, matching the label that the presenter's initView sets.
                if (fragment.isOverseas) {
                    val intent = Intent(fragment.requireActivity(), WebActivity::class.java)
                    intent.putExtra("webUrl", "https://links.example/9w3s")//固定链接
                    intent.putExtra("webTitle", fragment.getString(R.string.vip_buy_next))
                    fragment.startActivity(intent)
                } else {
                    val intent = Intent(fragment.requireActivity(), WebActivity::class.java)
                    intent.putExtra("webUrl", "https://links.example/u9ts")//固定链接
                    intent.putExtra("webTitle", fragment.getString(R.string.key_lv_privacy))
                    fragment.startActivity(intent)
                }
            }
        }
    }
}
