package com.melvovan.reccloud.ui.page.mine.buy

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.billing.ProductManager
import app.config.TimeValidator
import app.exportfile.TabFragmentStateAdapter
import app.membership.MembershipFragment
import app.membership.VipClickListener
import app.membership.VipTimerPresenter
import app.payment.BillingManager
import com.pelnemex.common.LanguageUtil
import com.pelnemex.common.business.api.AppConfig
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.databinding.MineActivityVipPurchaseBinding

class VipPurchaseActivity : BaseActivity() {

    lateinit var adapter: TabFragmentStateAdapter

    var buyVip: Boolean = true

    private val purchaseBinding: MineActivityVipPurchaseBinding
        get() = binding as MineActivityVipPurchaseBinding

    override fun initBinding(): ViewBinding {
        return MineActivityVipPurchaseBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()

        // A missing extra counts as true, so the page opens on the first tab unless the caller
        // passes false.
        buyVip = intent.getBooleanExtra("buyVip", true)
        adapter = TabFragmentStateAdapter(this)
        ProductManager.loadProductsAsync(
            LanguageUtil.getQueryLanguage(),
            AppConfig.meta().appType.contains("google")
        )
        adapter.addFragment(VipTimerPresenter())
        adapter.addFragment(MembershipFragment())
        purchaseBinding.viewPager.adapter = adapter
        // Swiping is off, so pages change only through setCurrentItem calls.
        purchaseBinding.viewPager.isUserInputEnabled = false
        if (buyVip) {
            // Passing false jumps straight to the page with no scroll animation when the screen
            // opens.
            purchaseBinding.viewPager.setCurrentItem(0, false)
        } else {
            purchaseBinding.viewPager.setCurrentItem(1, false)
        }
        purchaseBinding.vToolbar.tvTitle.text = getString(R.string.key_mine_buy_vip_power)
        showVipTab(buyVip)
    }

    override fun initViewObservable() {
        super.initViewObservable()

        purchaseBinding.vToolbar.ivLeftOne.setOnClickListener(VipClickListener(this, 0))
        // The order list action only shows on channels whose name contains "huawei".
        if (TimeValidator.channel.contains("huawei")) {
            purchaseBinding.vToolbar.llRight.visibility = View.VISIBLE
            purchaseBinding.vToolbar.tvActionTwo.text = getString(R.string.mine_order_list_title)
            purchaseBinding.vToolbar.tvActionTwo.setOnClickListener(VipClickListener(this, 1))
        }
        purchaseBinding.iSenior.llBasicVip.setOnClickListener(VipClickListener(this, 2))
        purchaseBinding.iBasicVip.llSeniorVip.setOnClickListener(VipClickListener(this, 3))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared billing callback so the singleton does not keep calling into a
        // destroyed screen.
        BillingManager.instance.callback = null
    }


    override fun onWindowInsetsApplied(insets: Insets) {
        // The bottom spacer takes the height of the system bottom inset.
        purchaseBinding.vBottom.layoutParams.height = insets.bottom
    }

    /**
     * Keeps buyVip in step with the views: exactly one of llSenior and llBasicVip is visible.
     */
    fun showVipTab(show: Boolean) {
        buyVip = show
        purchaseBinding.llSenior.isVisible = buyVip
        purchaseBinding.llBasicVip.isVisible = !buyVip
    }
}
