/*
 * Student-discount purchase screen. It loads product data through ProductManager, shows the first
 * extend1 goods entry, and adds a highlighted clickable part to the terms and tips texts. On
 * billing success it confirms the entered coupon with the server. Product data is taken either in
 * initView or later in onChanged, and both take extend1Goods[0] and call updateGoodsInfo. The
 * activity registers itself as the BillingManager callback and clears it in onDestroy, where it
 * also cancels the timer started in onSuccess.
 */
package com.melvovan.reccloud.ui.page.mine.buy

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.inputmethod.InputMethodManager
import androidx.core.graphics.Insets
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.pelnemex.common.LanguageUtil
import com.pelnemex.common.business.api.AppConfig
import com.pelnemex.payment.bean.GoodsData
import com.pelnemex.payment.bean.ProductBean
import com.zhy.http.okhttp.model.State
import api.http.LiveDataCallback
import app.account2.CountdownTask
import app.analytics.Analytics
import app.api.ResponseHandlerFunction
import app.api.UserApi
import app.billing.ProductManager
import app.callback.StringUtils2
import app.callbacks2.PlayerUtils
import app.common.VipManager
import app.dialogs.ContentTextWatcher
import app.history.UiTaskRunnable
import app.http.RequestBuilder2
import app.http.factory.HttpManager
import app.membership.CouponClickListener
import app.membership.TermsSpan
import app.observers.LiveDataObserverDispatcher
import app.observers.ObserverAdapter
import app.ui.langchoose.LinkClickSpan
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.databinding.ActivityCouponCodeBinding
import billing.BillingCallback
import billing.BillingManager
import billing.BillingResult2
import dispatch.AuthSdkHolder
import java.util.Timer
import java.util.regex.Pattern

class StudentBeanCouponActivity : BaseActivity<ViewBinding>(), Observer<ProductBean>, BillingCallback {

    private val pageBinding get() = binding as ActivityCouponCodeBinding

    override fun initBinding(): ViewBinding {
        return ActivityCouponCodeBinding.inflate(layoutInflater)
    }

    var goodsData: GoodsData? = null
    /** True while a coupon check is in flight; cleared when the check result arrives. */
    var isChecking = false

    override fun initData() {
        super.initData()
        // Loads products asynchronously; the results arrive through productsLiveData, which
        // initViewObservable observes.
        ProductManager.loadProductsAsync(
            LanguageUtil.getQueryLanguage(),
            StringUtils2.startsWith(AppConfig.meta().appType, "google", false)
        )
    }

    override fun initView() {
        super.initView()

        PlayerUtils.trackEvent(
            "showPage", "1", "Expose_Educational_Discounts"
        )

        // Products may already be loaded; if the list is empty here, onChanged fills the price
        // views once the load completes.
        val extend1Goods = ProductManager.extend1Goods
        if (extend1Goods.isNotEmpty()) {
            goodsData = extend1Goods[0]
            updateGoodsInfo()
        }

        pageBinding.discountCodeEdit.addTextChangedListener(ContentTextWatcher(this, 4))

        pageBinding.purchaseBtn.setOnClickListener(CouponClickListener(this, 0))
        pageBinding.backIv.setOnClickListener(CouponClickListener(this, 1))

        val fullText = getString(R.string.key_student_bean_terms)
        val partText = getString(R.string.key_student_bean_terms_light)

        val spannable = SpannableString(fullText)
        // A negative index means the highlight text does not occur in the full text, and the terms
        // text is then shown unstyled.
        val startIndex = StringUtils2.indexOf(fullText, partText, 0, false, 6)

        if (startIndex >= 0) {
            // Example: a 5-character highlight found at index 10 gives the range 10 to 15, and
            // since the end is exclusive the three spans cover exactly the highlight.
            val endIndex = startIndex + partText.length
            val color = Color.parseColor("#5555FF")

            spannable.setSpan(
                ForegroundColorSpan(color),
                startIndex, endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                UnderlineSpan(),
                startIndex, endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // This click span, together with the LinkMovementMethod set below, makes the
            // highlighted part respond to taps.
            val clickSpan = LinkClickSpan(this, color, 2)
            spannable.setSpan(
                clickSpan,
                startIndex, endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        pageBinding.termsTv.text = spannable
        pageBinding.termsTv.movementMethod = LinkMovementMethod.getInstance()

        val fullTipsText = getString(R.string.key_discount_code_tips)
        val partTipsText = getString(R.string.key_discount_code_tips_light)

        val tipsSpannable = SpannableString(fullTipsText)
        // Same steps as for the terms text, except that the click span is TermsSpan rather than
        // LinkClickSpan.
        val tipsStartIndex = StringUtils2.indexOf(fullTipsText, partTipsText, 0, false, 6)

        if (tipsStartIndex >= 0) {
            val tipsEndIndex = tipsStartIndex + partTipsText.length
            val tipsColor = Color.parseColor("#5555FF")

            tipsSpannable.setSpan(
                ForegroundColorSpan(tipsColor),
                tipsStartIndex, tipsEndIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            tipsSpannable.setSpan(
                UnderlineSpan(),
                tipsStartIndex, tipsEndIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val link = TermsSpan(this, tipsColor)
            tipsSpannable.setSpan(
                link,
                tipsStartIndex, tipsEndIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        pageBinding.tvTips.text = tipsSpannable
        pageBinding.tvTips.movementMethod = LinkMovementMethod.getInstance()
        // The three container views use CouponClickListener with indices 2 to 4, so taps on empty
        // areas go to the same listener class as the buttons.
        pageBinding.root.setOnClickListener(CouponClickListener(this, 2))
        pageBinding.scrollView.setOnClickListener(CouponClickListener(this, 3))
        pageBinding.contentLayout.setOnClickListener(CouponClickListener(this, 4))
    }

    override fun initViewObservable() {
        super.initViewObservable()
        ProductManager.productsLiveData.observe(this, this)
        // Assigning the callback property replaces any previous screen's callback until onDestroy
        // sets it back to null.
        BillingManager.instance.callback = this
        VipManager.vipInfoLiveData.observe(
            this, LiveDataObserverDispatcher(
                this, 16
            )
        )
    }

    /**
     * Ignores the posted ProductBean itself and rereads extend1Goods; with an empty list the views
     * keep their previous values.
     */
    override fun onChanged(value: ProductBean) {
        val extend1Goods = ProductManager.extend1Goods
        if (extend1Goods.isNotEmpty()) {
            goodsData = extend1Goods[0]
            updateGoodsInfo()
        }
    }

    override fun onWindowInsetsApplied(insets: Insets) {
        // Top padding is set to 0, while the left, right and bottom insets pad the root.
        pageBinding.root.setPadding(insets.left, 0, insets.right, insets.bottom)
    }


    fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
        val currentFocus = currentFocus
        // Acts only when the coupon field holds focus: it hides the keyboard and the field loses
        // focus, while focus elsewhere is left alone.
        if (currentFocus != null && currentFocus.id == pageBinding.discountCodeEdit.id) {
            imm?.hideSoftInputFromWindow(currentFocus.windowToken, 0)
            currentFocus.clearFocus()
        }
    }

    val placeholder = ""
    var paymentSucceeded = false
    var pollTimer: Timer? = null
    val countdownSeconds = 60
    val retryCount = 2
    var pendingRefresh = false

    fun updateGoodsInfo() {
        goodsData?.let { data ->
            pageBinding.priceTv.text = data.priceText
            pageBinding.priceUnitTv.text = data.shortName
            pageBinding.originalPriceUnitTv.text = data.shortName

            val giftDesc = data.giftDesc
            if (giftDesc != null) {
                // Split the gift description on ASCII or full-width semicolons
                val pattern = Pattern.compile("[;；]")
                StringUtils2.checkLimit(0)
                val matcher = pattern.matcher(giftDesc)
                // Example: "A;B；C" splits into A, B and C; "A;" gives A and an empty trailing
                // item; text with no separator stays one item.
                val descList = if (!matcher.find()) {
                    listOf("" + giftDesc)
                } else {
                    val list = ArrayList<String>(10)
                    var start = 0
                    do {
                        list.add(giftDesc.subSequence(start, matcher.start()).toString())
                        start = matcher.end()
                    } while (matcher.find())
                    list.add(giftDesc.subSequence(start, giftDesc.length).toString())
                    list
                }

                // Only the first three items are shown. Any further items are dropped, and with
                // fewer items the remaining rights views keep their earlier text.
                descList.forEachIndexed { index, text ->
                    when (index) {
                        0 -> pageBinding.tvRights1.text = StringUtils2.trimText(text).toString()
                        1 -> pageBinding.tvRights2.text = StringUtils2.trimText(text).toString()
                        2 -> pageBinding.tvRights3.text = StringUtils2.trimText(text).toString()
                    }
                }
            }

            // A null price counts as 0, which skips the original-price line.
            val price = data.price?.toFloat() ?: 0f
            if (price > 0) {
                // The original price is the price divided by 0.7, shown with two decimals after
                // the currency unit; for example, 7.00 gives 10.00 and 13.99 gives about 19.99.
                val originalPrice = price / 0.7f
                pageBinding.originalPriceTv.text =
                    "${data.currencyUnit}${String.format("%.2f", originalPrice)}"
            }
        }
    }

    override fun onDestroy() {
        // Detaching the callback and cancelling the timer keep billing events and timer ticks from
        // reaching this destroyed activity.
        BillingManager.instance.callback = null
        pollTimer?.cancel()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before posting, so each pending refresh runs once, 100 ms after the
        // resume.
        if (pendingRefresh) {
            pendingRefresh = false
            pageBinding.root.postDelayed(UiTaskRunnable(this, 18), 100)
        }
    }

    override fun onPayStart(result: BillingResult2?) {
    }

    override fun onPayCancel(result: BillingResult2?) {
    }

    override fun onPayStartFailed(result: BillingResult2?) {
    }

    override fun onPayResult(result: BillingResult2?, state: String?, message: String?) {
    }

    override fun onSuccess(payload: String?) {
        // Guards against a repeated success: once paymentSucceeded is true, later calls return at
        // once, so only one timer and one confirm request are started.
        if (paymentSucceeded) return

        pollTimer = Timer().also {
            // CountdownTask runs immediately and then every 1500 ms; the timer is cancelled in
            // onDestroy.
            it.schedule(CountdownTask(this), 0, 1500)
        }
        Log.d(TAG, "onSuccess: transactionId=$payload")
        ToastUtils.showStringResource(
            this,
            R.string.payment_pay_success,
            true
        )

        val params = HashMap<String, String?>()
        params["isSuccess"] = "1"
        Analytics.logEvent("Expose_Educational_Discounts", params)
        paymentSucceeded = true

        val couponCode =
            StringUtils2.trim(pageBinding.discountCodeEdit.text.toString()).toString()
        // A null transaction id is sent as an empty string.
        val transactionId = payload ?: ""


        val callback = AuthSdkHolder(26)
        val resultLiveData = MutableLiveData<Boolean?>()
        val statusLiveData: MutableLiveData<State?> = MutableLiveData<State?>()
        val params0 = LinkedHashMap<String?, Any?>()
        params0.put("product_id", "538")
        params0.put("coupon", couponCode)
        params0.put("transaction_id", transactionId)
        // Posting loading before the request gives statusLiveData an initial value, which the
        // observer attached below receives once it is active.
        statusLiveData.postValue(State.loading())
        val requestUrl = UserApi.getHostUrl() + "/payment/v2/transactions/coupon-confirm"
        val request: RequestBuilder2 = HttpManager.post()
        request.url = requestUrl
        request.body = null
        request.headers = UserApi.getHeader()
        // The cast to Map<String, String> is unchecked; all three values put above are non-null
        // strings.
        request.params = UserApi.combineParams(params0 as Map<String, String>)
        request.build().execute(
            LiveDataCallback(
                resultLiveData as MutableLiveData<Any?>,
                statusLiveData as MutableLiveData<State>,
                Boolean::class.javaObjectType,
                ResponseHandlerFunction(2) as (okhttp3.Response?, String?) -> String?
            )
        )
        // Both observers are attached after execute is called, but LiveData delivers the latest
        // posted value to an observer when it becomes active, so an early response still reaches
        // them.
        resultLiveData.observe(
            this,
            ObserverAdapter(18, androidx.room.f(24, callback))
        )
        statusLiveData.observe(
            this,
            ObserverAdapter(18, androidx.room.f(25, callback))
        )
    }
}
