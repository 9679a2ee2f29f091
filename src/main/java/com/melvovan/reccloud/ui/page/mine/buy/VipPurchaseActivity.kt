/*
 * Shows a VIP purchase screen: a ViewPager with swiping turned off holds a VipTimerPresenter page
 * at index 0 and a MembershipFragment page at index 1, and the "buyVip" extra picks which page
 * opens. When the view is built, product loading starts in the background. Toolbar and tier-switch
 * taps go to VipClickListener with codes 0 to 3. showVipTab keeps buyVip in step with which tier
 * layout is visible. On destroy, the shared BillingManager callback is cleared.
 */
package com.melvovan.reccloud.ui.page.mine.buy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.billing.ProductManager
import app.exportfile.TabFragmentStateAdapter
import app.membership.MembershipFragment
import app.membership.VipPurchaseClickListener as VipClickListener
import app.membership.VipTimerPresenter
import billing.BillingManager
import com.pelnemex.common.LanguageUtil
import com.pelnemex.common.business.api.AppConfig
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.databinding.MineActivityVipPurchaseBinding

class VipPurchaseActivity : BaseActivity<ViewBinding>() {

    companion object {
        /**
         * Opens the purchase page on the VIP tab. The entry, function, sub-feature and trigger
         * fields travel as extras so the purchase can be attributed to where it was offered.
         */
        @JvmStatic
        fun start(
            context: Context,
            entryPage: String? = null,
            functionName: String? = null,
            subFeature: String? = null,
            triggerReason: String? = null
        ) {
            // start never puts "buyVip", so pages opened this way read the default true in
            // initView.
            val intent = Intent(context, VipPurchaseActivity::class.java)
            intent.putExtra("entryPage", entryPage)
            intent.putExtra("functionName", functionName)
            intent.putExtra("subFeature", subFeature)
            intent.putExtra("triggerReason", triggerReason)
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    lateinit var adapter: TabFragmentStateAdapter

    var buyVip: Boolean = true

    /**
     * The cast holds because initBinding inflates this binding type.
     */
    private val purchaseBinding: MineActivityVipPurchaseBinding
        get() = binding as MineActivityVipPurchaseBinding

    override fun initBinding(): ViewBinding {
        return MineActivityVipPurchaseBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()

        buyVip = intent.getBooleanExtra("buyVip", true)
        adapter = TabFragmentStateAdapter(this)
        // The second argument is true only when the configured app type contains "google".
        ProductManager.loadProductsAsync(
            LanguageUtil.getQueryLanguage(),
            AppConfig.meta().appType.contains("google")
        )
        adapter.addFragment(VipTimerPresenter())
        adapter.addFragment(MembershipFragment())
        purchaseBinding.viewPager.adapter = adapter
        // With swiping off, the page changes only through setCurrentItem, here without animation.
        purchaseBinding.viewPager.isUserInputEnabled = false
        if (buyVip) {
            purchaseBinding.viewPager.setCurrentItem(0, false)
        } else {
            purchaseBinding.viewPager.setCurrentItem(1, false)
        }
        purchaseBinding.vToolbar.tvTitle.text = getString(R.string.key_mine_buy_vip_power)
        showVipTab(buyVip)
    }

    override fun initViewObservable() {
        super.initViewObservable()

        // Codes 1 to 3 are also wired here, and code 1 only for app types containing "huawei".
        purchaseBinding.vToolbar.ivLeftOne.setOnClickListener(VipClickListener(this, 0))
        if (AppConfig.meta().appType.contains("huawei")) {
            purchaseBinding.vToolbar.llRight.visibility = View.VISIBLE
            purchaseBinding.vToolbar.tvActionTwo.text = getString(R.string.mine_order_list_title)
            purchaseBinding.vToolbar.tvActionTwo.setOnClickListener(VipClickListener(this, 1))
        }
        purchaseBinding.iSenior.llBasicVip.setOnClickListener(VipClickListener(this, 2))
        purchaseBinding.iBasicVip.llSeniorVip.setOnClickListener(VipClickListener(this, 3))
    }

    override fun onDestroy() {
        super.onDestroy()
        BillingManager.instance.callback = null
    }


    override fun onWindowInsetsApplied(insets: Insets) {
        // Sizes the bottom spacer to the system bottom inset.
        purchaseBinding.vBottom.layoutParams.height = insets.bottom
    }

    /**
     * Shows llSenior when true and llBasicVip otherwise, but does not move the pager.
     */
    fun showVipTab(show: Boolean) {
        buyVip = show
        purchaseBinding.llSenior.isVisible = buyVip
        purchaseBinding.llBasicVip.isVisible = !buyVip
    }
}
