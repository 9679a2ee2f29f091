/*
 * Shows the compute membership products and drives their purchase. Personal goods from
 * ProductManager are filtered into a list shown by the adapter, and the price, agreement and gift
 * texts for the selected item are refreshed whenever product data arrives. It wires
 * ComputingMembersClickListener instances to the page's views by action code and registers itself
 * as the billing manager singleton's callback. Payment results start a Timer that runs a
 * status-polling task every 1.5 seconds. A first success logs a purchase event, shows a toast and
 * closes the activity two seconds later, and onDestroy detaches the callback and cancels the
 * timer.
 */
package app.membership

import app.common.ActivationHelper as BuyTracking
import app.common.LoginManager as UserManager
import account.VipEvents
import app.adapter.ProductAdapter as ComputingGoodsAdapter
import app.analytics.Analytics as LogRecorder
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.pelnemex.common.business.api.AppConfig
import com.pelnemex.common.logger.Logger
import com.pelnemex.payment.bean.GoodsData
import com.pelnemex.payment.bean.ProductBean
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.databinding.MineSeniorMembersFragmentBinding
import app.purchase.AgreementSpan as AgreementClickSpan
import app.payment2.PayParams
import billing.BillingCallback as PayCallback
import billing.BillingManager as PayManager
import billing.BillingResult2 as PayMethod
import app.payment2.PayBottomSheetDialog
import app.account2.CountdownTask as PayStatusPollTask
import app.billing.ProductManager
import app.util.ToastUtils as ToastUtil
import java.util.ArrayList
import java.util.HashMap
import java.util.Timer

/**
 * 算力会员商品购买页面
 */
class VipTimerPresenter : BaseFragment<ViewBinding>(), Observer<Any>, PayCallback {

    /**
     * The base class types the binding as ViewBinding, so every access below casts it back to the
     * membership layout binding.
     */
    override fun initBinding(): ViewBinding {
        return MineSeniorMembersFragmentBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        // One distribution channel, recognised by its app type string, gets a different
        // unsubscribe hint.
        if (AppConfig.meta().appType.contains("huawei")) {
            (binding as MineSeniorMembersFragmentBinding).tvSubscribeTips.text =
                getString(R.string.key_unsubscribe_tips2)
        }
        // Abroad, the service label becomes the purchase-notes text, matching the overseas branch
        // of action 5, and the price tip is hidden.
        if (isOverseas) {
            (binding as MineSeniorMembersFragmentBinding).tvChooseService.text =
                getString(R.string.vip_buy_next)
            (binding as MineSeniorMembersFragmentBinding).tvPriceTips.visibility =
                View.GONE
        }
        // Fills the list from cached personal goods before the adapter is created, so the adapter
        // starts with that data. Later product updates refill this same list object.
        filterGoods(ProductManager.personalGoods)
        computingGoodsAdapter = ComputingGoodsAdapter(
            computingGoodsList,
            R.layout.mine_item_computing_product,
            false,
        )
        (binding as MineSeniorMembersFragmentBinding).rePointGoods.layoutManager =
            LinearLayoutManager(requireActivity())
        (binding as MineSeniorMembersFragmentBinding).rePointGoods.adapter =
            computingGoodsAdapter
        // Item clicks go to a dispatcher built with this presenter and code 5.
        computingGoodsAdapter.setOnItemClickListener(app.mine.CallbackDispatcher(this, 5))
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // The presenter itself observes product updates, which arrive in onChanged.
        ProductManager.productsLiveData.observe(this, this)
        // Closes the page as soon as the membership status reports true.
        VipEvents.statusLiveData.observe(this) {
            if (it == true) {
                requireActivity().finish()
            }
        }

        privacyAgreement = getString(R.string.key_lv_privacy)
        vipServerAgreement = getString(R.string.key_vip_service)
        val allSpecialFonts = listOf(privacyAgreement, vipServerAgreement)
        val tv = (binding as MineSeniorMembersFragmentBinding).tvTermCommon
        val text = tv.text.toString()
        val spannableStringBuilder = SpannableString(text)
        // Each agreement name is colored and made clickable only at its first occurrence in the
        // term text, and a name missing from the text is skipped. For example, a name of length 4
        // starting at index 10 gets both spans over 10 to 14.
        allSpecialFonts.forEach {
            val start = text.indexOf(it)
            if (start != -1) {
                val end = start + it.length
                spannableStringBuilder.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.vip_rights_pro)),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableStringBuilder.setSpan(
                    AgreementClickSpan(start, this, it, 2),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        tv.text = spannableStringBuilder
        // Without LinkMovementMethod the TextView would not pass touches on to the clickable
        // spans.
        tv.movementMethod = LinkMovementMethod.getInstance()
        (binding as MineSeniorMembersFragmentBinding).tvVipPowerContrast.setOnClickListener(
            ComputingMembersClickListener(this, 1)
        )
        //协议勾选
        (binding as MineSeniorMembersFragmentBinding).llChoose.setOnClickListener(
            ComputingMembersClickListener(this, 2)
        )
        //协议勾选
        (binding as MineSeniorMembersFragmentBinding).vChoose.setOnClickListener(
            ComputingMembersClickListener(this, 3)
        )
        //会员服务条款
        (binding as MineSeniorMembersFragmentBinding).tvChooseVip.setOnClickListener(
            ComputingMembersClickListener(this, 4)
        )
        //隐私政策或海外购买说明
        (binding as MineSeniorMembersFragmentBinding).tvChooseService.setOnClickListener(
            ComputingMembersClickListener(this, 5)
        )
        (binding as MineSeniorMembersFragmentBinding).tvPay.setOnClickListener(
            ComputingMembersClickListener(this, 0)
        )
        // The billing manager keeps this callback until onDestroy clears it. Another page
        // assigning its own callback would replace this one.
        PayManager.instance.callback = this@VipTimerPresenter
    }

    /**
     * 过滤数据
     * @param list List<GoodsData>
     */
    fun filterGoods(list: List<GoodsData>) {
        // Goods with an empty id and trial goods (isExperience 1) are dropped. Goods with a null
        // id still pass the empty-id check.
        computingGoodsList.clear()
        for (goodsData in list) {
            if (goodsData.goodsId == "")
                continue
            if (goodsData.isExperience != 1)//1 是试用套餐，不展示
                computingGoodsList.add(goodsData)
        }
    }

    val defaultText = ""
    fun showPayDialog(
        fragmentManager: FragmentManager,
        selectedGoods: GoodsData?,
    ) {
        // Resets the guard so that onSuccess is handled again for the payment this dialog starts.
        this.paySuccessHandled = false
        // Nothing happens when no goods is selected or no user info is present.
        selectedGoods?.let { goods ->
            UserManager.userInfoLiveData.value?.let {
                val productBean = PayParams()
                productBean.token = it.api_token
                // A null goods id becomes an empty string here.
                productBean.goodsId = goods.goodsId ?: ""
                productBean.subscription = goods.isSubscription() == true
                productBean.brand = "melvovan"
                productBean.showVipServiceAgreement = true
                productBean.wechatAppId = "YOUR_WECHAT_APP_ID"
                productBean.priceText = goods.priceText
                val dialog = PayBottomSheetDialog()
                if (!dialog.isVisible) {
                    dialog.overseas = false
                    dialog.payParams = productBean
                    dialog.show(fragmentManager, "PayBottomDialog")
                }
            }
        }
    }

    val computingGoodsList = ArrayList<GoodsData>()
    var selectedGoods: GoodsData? = null
    fun updatePriceUi() {
        if (computingGoodsList.isNotEmpty()) {
            // Assumes the adapter's selectedPosition is a valid index into the current list. The
            // list is non-empty here, but a position past its end would throw.
            selectedGoods = computingGoodsList[computingGoodsAdapter.selectedPosition]
            val isSubscription = selectedGoods?.isSubscription() ?: false

            (binding as MineSeniorMembersFragmentBinding).tvPriceTips.visibility =
                if (isSubscription) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            // At home the layout depends on the product type. Subscriptions show the tickable
            // agreement row and the subscribe tip, and other products show the second row instead.
            // Abroad, the second row is always shown and the checkbox row and tip are hidden.
            if (!isOverseas) {
                (binding as MineSeniorMembersFragmentBinding).llChoose.visibility =
                    if (isSubscription) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                (binding as MineSeniorMembersFragmentBinding).llChooseTwo.visibility =
                    if (isSubscription) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                (binding as MineSeniorMembersFragmentBinding).tvPay.text = getText(
                    if (isSubscription) {
                        R.string.key_confirm_agreement_and_activate
                    } else {
                        R.string.key_confirm_agreement_and_activate_normal
                    }
                )
                (binding as MineSeniorMembersFragmentBinding).tvSubscribeTips.visibility =
                    if (isSubscription) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            } else {
                (binding as MineSeniorMembersFragmentBinding).tvSubscribeTips.visibility =
                    View.GONE
                (binding as MineSeniorMembersFragmentBinding).llChoose.visibility = View.GONE
                (binding as MineSeniorMembersFragmentBinding).llChooseTwo.visibility =
                    View.VISIBLE
                (binding as MineSeniorMembersFragmentBinding).tvPay.text = getText(
                    if (isSubscription) {
                        R.string.key_confirm_agreement_and_activate_over
                    } else {
                        R.string.key_confirm_agreement_and_activate_normal
                    }
                )
            }
            // The price tip is giftPlanDesc with the word price replaced by the price text
            // followed by the short name. For example, "price first month" with price text 9.9 and
            // short name X becomes "9.9X first month". Without giftPlanDesc the tip is empty, and
            // without a price text it is null.
            val hint = if (selectedGoods?.giftPlanDesc.isNullOrEmpty()) {
                defaultText
            } else {
                selectedGoods?.giftPlanDesc
            }
            val priceTips = selectedGoods?.priceText?.let {
                hint?.replace("price", "$it${selectedGoods?.shortName}")
            }
            (binding as MineSeniorMembersFragmentBinding).tvPriceTips.text =
                priceTips
            (binding as MineSeniorMembersFragmentBinding).tvPriceTips.text =
                priceTips

            val giftList =
                listOf<TextView>(
                    (binding as MineSeniorMembersFragmentBinding).tvTime,
                    (binding as MineSeniorMembersFragmentBinding).tvSpace,
                    (binding as MineSeniorMembersFragmentBinding).tvNum,
                    (binding as MineSeniorMembersFragmentBinding).tvOther
                )
            // Gift descriptions are split on ASCII or full-width semicolons and fill the four gift
            // views in order. Pieces after the fourth are dropped, and views without a piece keep
            // their previous text.
            selectedGoods?.giftDesc?.split("[;；]".toRegex())?.forEachIndexed { index, value ->
                if (index < giftList.size) {
                    giftList[index].text =
                        value.setRangeSpannableText()
                }
            }

        }
    }

    override fun onChanged(value: Any) {
        // Any value that is not a ProductBean throws here; this presenter observes only
        // productsLiveData.
        val productBean = value as ProductBean
        // With no goods or no personal list, the page ends with an empty list, and updatePriceUi
        // then leaves the price views as they were.
        computingGoodsList.clear()
        productBean.goods?.let {
            it.personal?.let { it1 -> filterGoods(it1) }
        }
        computingGoodsAdapter.notifyDataSetChanged()
        updatePriceUi()
    }

    lateinit var computingGoodsAdapter: ComputingGoodsAdapter
    lateinit var privacyAgreement: String
    lateinit var vipServerAgreement: String
    var agreementChecked: Boolean = false//是否勾选同意相关协议

    val paymentRetryCount = 2
    val pollTimeoutSeconds = 60

    /**
     * Read once, when the presenter is created.
     */
    val isOverseas: Boolean = AppConfig.distribution().isOverseas


    override fun onSuccess(productId: String?) {
        // Success may be reported more than once. The flag makes only the first report start
        // polling, log the event and close the page.
        if (!paySuccessHandled) {
            paySuccessHandled = true
            pollTimer = Timer()
            // The polling task runs at once and then every 1500 ms until the timer is cancelled.
            pollTimer?.schedule(PayStatusPollTask(this), 0L, 1500L)
            val params = HashMap<String?, String?>()
            // Only attribution values that are set are sent with the event.
            BuyTracking.entryPage?.let { params["entryPage"] = it }
            BuyTracking.functionName?.let { params["functionName"] = it }
            BuyTracking.subFeature?.let { params["sub_feature"] = it }
            BuyTracking.triggerReason?.let { params["trigger_reason"] = it }
            LogRecorder.uploadLogRecord("Expose_BuyVipSuccess", params)
            requireActivity()?.let {
                ToastUtil.show(it, R.string.payment_pay_success, true)
                // The toast stays visible for two seconds before the activity finishes.
                Handler(Looper.getMainLooper()).postDelayed({
                    it.finish()
                }, 2000)
            }
        }
    }

    override fun onPayStartFailed(method: PayMethod?) {
        Logger.d(TAG, "pay onStartFail $method")
    }

    override fun onPayCancel(method: PayMethod?) {
        Logger.d(TAG, "pay onCancel $method")
        requireActivity()?.let {
            ToastUtil.show(it, R.string.payment_pay_cancel, false)
        }
    }

    override fun onPayStart(method: PayMethod?) {
        //开始调起支付
        Logger.d(TAG, "pay onStart $method")

    }

    var pollTimer: Timer? = null //支付状态的计时器
    var paySuccessHandled = false //是否已处理支付成功

    override fun onPayResult(
        method: PayMethod?,
        transactionId: String?,
        errMsg: String?,
    ) {
        Logger.d(
            TAG,
            "pay onCancel method: $method transactionId: $transactionId errMsg: $errMsg"
        )
        //轮询支付结果
        pollTimer = Timer()
        // Every reported result starts polling regardless of errMsg. Each call creates a new Timer
        // and stores it in pollTimer.
        pollTimer?.schedule(PayStatusPollTask(this), 0L, 1500)
    }

    /**
     * 设置字符区间文本颜色
     * @receiver String
     * @return SpannableString
     */
    private fun String.setRangeSpannableText(): SpannableString {

        // 使用正则表达式匹配 {} 中的内容
        val regex = Regex("""\{([^}]*)\}""")
        // 用于存储处理后的内容和高亮信息
        var processedContent = this
        val highlightRanges = mutableListOf<Triple<Int, Int, String>>() // 保存范围和需要高亮的值

        // 存储每次替换后偏移的字符数
        var offset = 0

        // 遍历所有匹配项，处理 {}
        val matchResults = regex.findAll(processedContent).toList()
        // Matches are collected from the untouched input, so each start is shifted back by two for
        // every earlier brace pair already removed. For "a{bc}d{e}", the first match gives 1 to 3,
        // and the second, found at 6, gives 4 to 5 in "abcde".
        matchResults.forEach { matchResult ->
            val value = matchResult.groupValues[1].trim()
            val start = matchResult.range.first - offset
            val end = start + value.length

            // 去掉 {} 后保存高亮区间
            highlightRanges.add(Triple(start, end, value))

            // 替换掉 {} 并更新偏移量
            processedContent = processedContent.replace(matchResult.value, value)
            offset += 2 // 每去掉一对 {}，内容就会减少2个字符
        }

        // Highlights are applied only after all braces are stripped, because spans need positions
        // in the final text.
        val spannableString = SpannableString(processedContent)

        // 应用所有的高亮区域
        highlightRanges.forEach { (start, end, _) ->
            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireActivity(), R.color.mine_buy_computing)),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // 返回处理好的 SpannableString
        return spannableString
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches from the billing singleton so that later payment events do not reach a
        // destroyed fragment, then stops polling.
        PayManager.instance.callback = null
        pollTimer?.cancel()
    }
}
