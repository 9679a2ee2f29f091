/*
 * Shows the membership purchase page: it lists commercial goods from ProductManager, mirrors the
 * selected item into the price, subscription and benefit views, and starts payment through a
 * bottom-sheet dialog. Product updates arrive in onChanged, which refills goodsList and calls
 * refreshCurrentGoods, the one place that redraws the detail views. BillingManager reports back
 * through the BillingCallback methods; the fragment registers itself in initViewObservable and
 * unregisters in onDestroy. After a pay result or a success, a Timer runs CountdownTask every 1500
 * ms, and payInProgress keeps onSuccess from running twice until showPayDialog clears it.
 */
package app.membership

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.pelnemex.common.business.api.AppConfig
import com.pelnemex.common.logger.Logger
import com.pelnemex.payment.bean.GoodsData
import com.pelnemex.payment.bean.ProductBean
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.databinding.MineBasicMembershipFragmentBinding

import app.util.ToastUtils
import app.billing.ProductManager
import app.common.ActivationHelper
import app.common.LoginManager
import app.common.VipManager
import app.adapter.ProductAdapter
import app.account2.CountdownTask
import app.observers.LiveDataObserverDispatcher
import app.purchase.AgreementSpan
import app.ui.langchoose.GradientTextSpan
import app.analytics.Analytics
import app.payment2.PayParams
import billing.BillingCallback
import billing.BillingManager
import billing.BillingResult2
import app.payment2.PayBottomSheetDialog

import java.util.HashMap
import java.util.Timer
import java.util.regex.Pattern

class MembershipFragment : BaseFragment<MineBasicMembershipFragmentBinding>(), Observer<Any>,
    BillingCallback {
    companion object {
        const val pollTimeoutSeconds = 60
        const val pageSize = 2
        /**
         * Read once, when the class is first loaded, so every instance shares the same
         * distribution flag; it switches several texts and layouts between the overseas and
         * domestic variants.
         */
        val isOverseas = AppConfig.distribution().isOverseas
    }


    lateinit var vipGoodsAdapter: ProductAdapter

    /**
     * Backing list handed to vipGoodsAdapter; onChanged refills it in place rather than
     * reassigning it, then notifies the adapter.
     */
    val goodsList = ArrayList<GoodsData>()


    /**
     * Item at the adapter's selectedPosition as of the last refreshCurrentGoods call; stays null
     * while goodsList is empty.
     */
    var currentGoods: GoodsData? = null

    val emptyText = ""
    /**
     * Set by onSuccess so that repeated success callbacks return early; showPayDialog resets it
     * before each new payment attempt.
     */
    var payInProgress = false
    var payDialogShown = false
    override fun onPayStart(result: BillingResult2) {
        Logger.d(TAG, "pay onStart $result")
    }

    /**
     * Polling starts for every result value, not only for success, and the delay of 0 makes the
     * first poll run at once.
     */
    override fun onPayResult(result: BillingResult2, transactionId: String?, errMsg: String?) {
        Logger.d(TAG, "pay onCancel method: $result transactionId: $transactionId errMsg: $errMsg")
        payTimer = Timer()
        // Poll the order state every 1.5 seconds
        val task = CountdownTask(this@MembershipFragment)
        payTimer?.schedule(task, 0, 1500)
    }


    /**
     * Holds the most recently started polling timer so onDestroy can cancel it.
     */
    var payTimer: Timer? = null

    /**
     * Display texts of the two agreement links, loaded in initViewObservable and searched for in
     * tvTermCommon's text to place the link spans.
     */
    lateinit var vipServerAgreement: String
    lateinit var privacyAgreement: String
    override fun initBinding(): MineBasicMembershipFragmentBinding {
        return MineBasicMembershipFragmentBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        // App types whose appType string contains this marker get an alternative subscribe-tips
        // text.
        if (AppConfig.meta().appType.contains("huawei")) {
            binding.tvSubscribeTips.setText(getString(R.string.key_unsubscribe_tips2))
        }
        // Order matters here: goodsList is still empty at this point, so the size check in
        // refreshCurrentGoods returns before the not-yet-assigned vipGoodsAdapter is read. The
        // list is filled and the adapter is created only afterwards.
        refreshCurrentGoods()
        if (isOverseas) {
            binding.tvChooseService.setText(getString(R.string.vip_buy_next))
        }
        // Seeds the list with whatever ProductManager already holds; later product updates come
        // through onChanged.
        goodsList.addAll(ProductManager.commercialGoods)
        vipGoodsAdapter = ProductAdapter(goodsList, R.layout.mine_item_vip_product, true)
        binding.reVipGoods.layoutManager = LinearLayoutManager(requireActivity())
        binding.reVipGoods.adapter = vipGoodsAdapter
        vipGoodsAdapter.setOnItemClickListener(app.mine.CallbackDispatcher(this, 4))
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Registers this fragment as a lifecycle-bound Observer of productsLiveData, so each
        // product update lands in onChanged.
        ProductManager.productsLiveData.observe(this@MembershipFragment, this)
        VipManager.vipInfoLiveData.observe(this@MembershipFragment, LiveDataObserverDispatcher(this, 14))
        vipServerAgreement = getString(R.string.key_vip_service)
        privacyAgreement = getString(R.string.key_lv_privacy)
        val agreement = binding.tvTermCommon
        val textToSpan = listOf(privacyAgreement, vipServerAgreement)
        val fullText = agreement.text.toString()
        val spannableString = SpannableString(fullText)
        textToSpan.forEach { text ->
            val start = fullText.indexOf(text)
            if (start == -1) {
                return@forEach
            }
            val end = start + text.length

            // Two spans cover the same range: a foreground colour, and an AgreementSpan built from
            // the start index, this fragment and the matched text.
            spannableString.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.green_end)),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                AgreementSpan(
                    start, this, text, 1
                ),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        agreement.text = spannableString
        // Without LinkMovementMethod, the TextView would not route touches to the clickable spans
        // in its text.
        agreement.movementMethod = LinkMovementMethod.getInstance()
        binding.llChoose.setOnClickListener(MembershipClickListener(this, 1))
        binding.vChoose.setOnClickListener(MembershipClickListener(this, 2))
        binding.tvVipPowerContrast.setOnClickListener(MembershipClickListener(this, 3))
        binding.tvChooseVip.setOnClickListener(MembershipClickListener(this, 4))
        binding.tvChooseService.setOnClickListener(MembershipClickListener(this, 5))
        binding.tvPay.setOnClickListener(MembershipClickListener(this, 0))

        // Makes this fragment the receiver of BillingManager callbacks; onDestroy clears it again
        // so the singleton stops calling back a destroyed fragment.
        BillingManager.getInstance().setCallback(this)
    }

    /**
     * Opens a new PayBottomSheetDialog for the given goods only when both data and the logged-in
     * user's info are non-null; otherwise it does nothing. Clearing payInProgress first lets the
     * next onSuccess be handled.
     */
    fun showPayDialog(fragmentManager: FragmentManager, data: GoodsData?) {
        payInProgress = false
        data?.let {
            LoginManager.userInfoLiveData.value?.let {
                val payParams = PayParams()
                payParams.token = it.api_token
                // A goods item without an id is sent with emptyText as its id.
                payParams.goodsId = data.goodsId ?: emptyText
                payParams.subscription = (data.isSubscription() == true)
                payParams.brand = "acmesoft"
                payParams.showVipServiceAgreement = true
                payParams.wechatAppId = "YOUR_WECHAT_APP_ID"
                payParams.priceText = data.priceText
                val dialog = PayBottomSheetDialog()
                if (!dialog.isVisible) {
                    dialog.overseas = false
                    dialog.payParams = payParams
                    dialog.show(fragmentManager, "PayBottomDialog")
                }
            }
        }
    }


    /**
     * Redraws everything tied to the selected goods: the price tips, the subscription-dependent
     * rows, the pay button text and up to four benefit lines. Does nothing while goodsList is
     * empty.
     */
    fun refreshCurrentGoods() {
        if (goodsList.size > 0) {
            currentGoods = goodsList.get(vipGoodsAdapter.selectedPosition)
            val subscription = currentGoods != null && currentGoods?.isSubscription() == true
            binding.tvPriceTips.setVisibility(if (subscription) View.VISIBLE else View.INVISIBLE)
            // Overseas builds always hide llChoose and the subscribe tips and show llChooseTwo.
            // Otherwise subscription goods show llChoose and the tips, and one-time goods show
            // llChooseTwo.
            if (isOverseas) {
                binding.tvSubscribeTips.visibility = View.GONE
                binding.llChoose.visibility = View.GONE
                binding.llChooseTwo.visibility = View.VISIBLE
                binding.tvPay.setText(if (subscription) getText(R.string.key_confirm_agreement_and_activate_over) else getText(R.string.key_confirm_agreement_and_activate_normal))
            } else {
                binding.llChoose.visibility = if (subscription) View.VISIBLE else View.GONE
                binding.llChooseTwo.visibility = if (subscription) View.GONE else View.VISIBLE
                binding.tvPay.setText(if (subscription) getText(R.string.key_confirm_agreement_and_activate) else getText(R.string.key_confirm_agreement_and_activate_normal))
                binding.tvSubscribeTips.setVisibility(if (subscription) View.VISIBLE else View.GONE)
            }
            // giftPlanDesc acts as a template in which the literal word price is replaced by
            // priceText followed by shortName. For example, the template "then price" with
            // priceText $9.99 and shortName /month gives "then $9.99/month". A null priceText
            // makes the whole chain null, so the tips view gets null text.
            val shortString2 =
                currentGoods?.giftPlanDesc.takeIf { !it.isNullOrEmpty() } ?: emptyText
            currentGoods?.priceText?.let {
                (StringBuilder().append(it).append(currentGoods?.shortName).toString()).let {
                    shortString2.replace("price", it)
                }
            }.let {
                binding.tvPriceTips.setText(it)
            }
            val viewList = listOf<TextView>(
                binding.tvTime,
                binding.tvSpace,
                binding.tvNum,
                binding.tvOther
            )
            // Splits on either the ASCII or the full-width semicolon. The pieces fill tvTime,
            // tvSpace, tvNum and tvOther in order; pieces past the fourth are dropped, and views
            // without a piece keep their earlier text.
            val descriptions = currentGoods?.giftDesc?.split(Pattern.compile("[;\uff1b]"))
            Log.d(TAG, "setUpCurrentGoods descriptions: $descriptions")
            descriptions?.let { it ->
                it.forEachIndexed { idex, content ->
                    if (idex < viewList.size) {
                        val textView = viewList[idex]
                        // Remove the {...} markers and highlight the text they enclosed
                        val regex = """\{([^}]*)\}""".toRegex()
                        // The fold carries the text so far, the collected span ranges and an
                        // offset. Each replacement removes two brace characters, so a later
                        // match's original start is shifted left by 2 per earlier match. For
                        // example, in "Get {10GB} and {5} devices" the first match gives 4..8 for
                        // 10GB, and the second starts at 15 but maps to 13, where 5 sits in "Get
                        // 10GB and 5 devices".
                        val spannableString =
                            regex.findAll(content).fold(Triple(content, mutableListOf<Triple<Int, Int, String>>(), 0)) { acc, matchResult ->
                                val (text, positions, offset) = acc
                                val match = matchResult
                                val extractedText = match.groupValues[1].trim()
                                val start = match.range.first - offset
                                val end = start + extractedText.length
                                val newPositions = positions.also {
                                    it.add(Triple(start, end, extractedText))
                                }
                                val newText = text.replace(match.value, extractedText)
                                Triple(newText, newPositions, offset + 2)
                            }.let { (finalText, positions, _) ->
                                SpannableString(finalText).apply {
                                    // Each recorded range gets its own two-colour GradientTextSpan
                                    // over the text with the braces removed.
                                    positions.forEach { (start, end, content) ->
                                        Log.d(
                                            TAG, "getHighlightedText start: $start" +
                                                    ", end: $end" +
                                                    ", content: $content"
                                        )
                                        val gradientSpan = GradientTextSpan(
                                            Color.parseColor("#D6FB72"),
                                            Color.parseColor("#76F9B1"),
                                            2
                                        )
                                        setSpan(
                                            gradientSpan,
                                            start,
                                            end,
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                    }
                                }
                            }
                        textView.setText(spannableString)
                    }

                }
            }

        }
    }


    /**
     * The cast relies on productsLiveData being the only LiveData this class registers with itself
     * as the Observer. The list is cleared first, so a bean without commercial goods leaves it
     * empty. The adapter is notified before refreshCurrentGoods reads its selected position.
     */
    override fun onChanged(t: Any) {
        val productBean = t as ProductBean
        goodsList.clear()
        productBean.goods?.commercial?.let {
            goodsList.addAll(it)
        }
        vipGoodsAdapter.notifyDataSetChanged()
        refreshCurrentGoods()
    }

    /**
     * Without this, the Timer's background thread would keep running CountdownTask after the
     * fragment is gone, and BillingManager would still hold this fragment as its callback.
     */
    override fun onDestroy() {
        super.onDestroy()
        BillingManager.getInstance().setCallback(null)
        payTimer?.cancel()
    }

    /**
     * Handles a payment success once per attempt: it starts order polling, logs
     * Expose_BuyVipSuccess with only the ActivationHelper fields that are non-null, shows the
     * success toast and finishes the host activity 2000 ms later.
     */
    override fun onSuccess(result: String?) {
        if (payInProgress) {
            return
        }
        payInProgress = true
        payTimer = Timer()
        val task = CountdownTask(this@MembershipFragment)
        payTimer?.schedule(task, 0, 1500)
        val map = HashMap<String, String>()
        ActivationHelper.entryPage?.let {
            map["entryPage"] = it
        }
        ActivationHelper.functionName?.let {
            map["functionName"] = it
        }
        ActivationHelper.subFeature?.let {
            map["sub_feature"] = it
        }
        ActivationHelper.triggerReason?.let {
            map["trigger_reason"] = it
        }
        Analytics.logEvent("Expose_BuyVipSuccess", map)
        requireActivity()?.let {
            ToastUtils.showStringResource(it, R.string.payment_pay_success, true)
            // Posted on the main looper, so finish runs on the UI thread after the toast has had
            // time to show.
            Handler(Looper.getMainLooper()).postDelayed(
                { it.finish() },
                2000L
            )
        }
    }

    override fun onPayStartFailed(result: BillingResult2) {
        Logger.d(TAG, "pay onStartFail $result")
    }

    /**
     * A cancellation only shows a toast; no polling starts and payInProgress is left unchanged.
     */
    override fun onPayCancel(result: BillingResult2) {
        Logger.d(TAG, "pay onCancel $result")
        requireActivity()?.let {
            ToastUtils.showStringResource(it, R.string.payment_pay_cancel, false)
        }
    }
}
