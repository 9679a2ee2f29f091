package app.payment

import accountapi.AccountApiProvider
import ralmevex.AiVideoMessageAdapter
import ralmevex.GenerationItem
import ralmevex.GenerationViewHolder
import ralmevex.VideoLayoutChangeListener
import android.util.Log
import android.view.View
import api.http.LiveDataCallback
import app.account2.AccountBindViewModel
import app.api.ResponseHandlerFunction
import app.billing.ProductConstants
import app.http.factory.HttpManager
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.util.ToastUtil
import com.pelnemex.payment.bean.WechatPayBean
import com.pelnemex.payment.ui.activity.WXPayEntryBaseActivity
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.dratalor.commondata.bean.OauthInfo
import com.melvovan.reccloud.R
import com.zhy.http.okhttp.model.State
import order.TrackDownloadAction
import billing.BillingManager
import paysdk.PayPlatform
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.Serializable
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import okhttp3.FormBody
import org.json.JSONObject
import tracking.TrackInfoBuilder

private const val TAG = "WeChatPayLogic"

/**
 * 后台任务，根据 [type] 执行对应的操作
 */
class PayBackgroundTask(
    val owner: Any?,
    val key: Any?,
    value: Any?,
    val target: Any?,
    val extra: Any?,
    val type: Int,
) : Runnable {
    /**
     * Cast at construction, so a value that is not Serializable throws here, not in run().
     */
    val value: Serializable? = value as Serializable?

    constructor(
        openIdKeyUrl: URL,
        result: Ref.ObjectRef<String?>,
        kid: String,
        lock: ReentrantLock,
        condition: Condition
    ) : this(openIdKeyUrl, kid, result, lock, condition, 3)

    /**
     * Each type casts owner, key, value, target and extra differently; a mismatched pairing throws
     * ClassCastException. The secondary constructor builds type 3.
     */
    override fun run() {
        when (type) {
            // Type 0: owner is the holder, key the VIP duration, value the access token, target
            // the currency, extra the amount.
            0 -> {
                val currency = target as String
                val amount = extra as String
                val holder = owner as PayActivityHolder
                val activity = holder.activity
                if (activity.isFinishing) {
                    return
                }

                BillingManager.payListener?.handler?.callback?.onStartPay(PayPlatform.WECHAT)

                val payType = 1
                val vipDuration = key as String
                val orderRequest = TrackDownloadAction.buildOrderParams(payType, vipDuration)

                val accessToken = value as String
                // All three clients get the same token before any order call.
                ProductConstants.noop.accessToken = accessToken
                ProductConstants.defaultCounter.token = accessToken
                ProductConstants.fallback.accessToken = accessToken

                val wechatPayBean: WechatPayBean? = try {
                    val transaction = ProductConstants.noop.createOrder(orderRequest).transaction
                    val transactionId = transaction?.transaction_id
                    if (!transactionId.isNullOrEmpty()) {
                        // The transaction id is copied onto the pay bean because it is stored
                        // after a successful send.
                        ProductConstants.fallback.getWechatPayInfo(transactionId, currency, amount).also {
                            it.transaction_id = transactionId
                        }
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    Logger.e(e, "OrderLogic getWeChatOrderInfo exception: ")
                    null
                }
                // A thrown error, a missing order id or an empty returned id all end in one toast
                // and onPayFailed.
                if (wechatPayBean == null || wechatPayBean.transaction_id.isNullOrEmpty()) {
                    Logger.d(TAG, "startPayProcess wechatPayBean is null !")
                    ToastUtil.showSafe(holder.appContext, R.string.get_pay_info_fail)
                    BillingManager.payListener?.handler?.callback?.onPayFailed(PayPlatform.WECHAT)
                    return
                }

                // Checked again because order creation and pay info calls run in between and the
                // activity may finish meanwhile.
                if (activity.isFinishing) {
                    Logger.d(TAG, "startPayProcess activity is null !")
                    return
                }

                val iwxapi = WXAPIFactory.createWXAPI(activity, null)
                iwxapi.registerApp(wechatPayBean.app_id)
                val request = PayReq()
                request.appId = wechatPayBean.app_id
                request.partnerId = wechatPayBean.partner_id
                request.prepayId = wechatPayBean.prepay_id
                request.nonceStr = wechatPayBean.nonce_str
                request.timeStamp = wechatPayBean.timestamp
                request.packageValue = wechatPayBean.`package`
                request.sign = wechatPayBean.sign
                val res = iwxapi.sendReq(request)
                Logger.d(TAG, "jumpWeChat res $res")
                if (res) {
                    // Stored only when WeChat accepted the request; the check above keeps the id
                    // non-empty.
                    WXPayEntryBaseActivity.c = wechatPayBean.transaction_id!!
                }
            }

            // Type 1 sizes a video view; target is that view, extra the adapter, value an optional
            // width/height ratio.
            1 -> {
                val viewHolder = owner as GenerationViewHolder
                val item = key as GenerationItem
                val itemId = item.id
                // The holder may have been rebound to another item; a stale task does nothing.
                if (viewHolder.boundItemId == itemId) {
                    val binding = viewHolder.binding
                    // A root width of 0 means not measured yet, so nothing is sized.
                    if (binding.root.width > 0) {
                        // 只接受有限且在 0.25~4 之间的宽高比
                        val ratio = (value as Float?)?.takeIf { it.isFinite() && it in 0.25f..4.0f }
                        // Fallbacks: ratioType 2 is square, 3 is 9:16, others 16:9.
                        val aspectRatio = ratio ?: when (item.ratioType) {
                            2 -> 1.0f
                            3 -> 0.5625f
                            else -> 1.7777778f
                        }
                        // Example: content width 1000 and ratio 0.5625 give scale 0.56, width 560,
                        // height 996.
                        val widthScale = if (ratio != null) {
                            when {
                                aspectRatio < 0.8f -> 0.56f
                                aspectRatio <= 1.2f -> 0.72f
                                else -> 1.0f
                            }
                        } else {
                            when (item.ratioType) {
                                2 -> 0.72f
                                3 -> 0.56f
                                else -> 1.0f
                            }
                        }
                        val contentWidth = binding.root.width - binding.root.paddingStart - binding.root.paddingEnd
                        val width = (contentWidth.coerceAtLeast(0) * widthScale).roundToInt()
                        val height = (width / aspectRatio).roundToInt()
                        val view = target as View
                        // The tips row follows the result view's width.
                        if (view == binding.layoutVideoResult) {
                            val tipsParams = binding.llAiTips.layoutParams
                            if (tipsParams.width != width) {
                                tipsParams.width = width
                                binding.llAiTips.layoutParams = tipsParams
                            }
                        }
                        val layoutParams = view.layoutParams
                        val adapter = extra as AiVideoMessageAdapter
                        val onVideoSized = adapter.onVideoSized
                        // Unchanged size reports onVideoSized only for a real ratio; a fallback
                        // size reports nothing.
                        if (layoutParams.width == width && layoutParams.height == height) {
                            if (ratio != null) {
                                onVideoSized(itemId, true)
                            }
                        } else {
                            layoutParams.width = width
                            layoutParams.height = height
                            view.layoutParams = layoutParams
                            // Reports now only if no layout is pending; otherwise the listener
                            // reports after layout.
                            if (view.isLaidOut && !view.isLayoutRequested) {
                                if (viewHolder.boundItemId == itemId) {
                                    onVideoSized(itemId, ratio != null)
                                }
                            } else {
                                view.addOnLayoutChangeListener(
                                    VideoLayoutChangeListener(viewHolder, item, adapter, ratio)
                                )
                            }
                        }
                    }
                }
            }

            2 -> {
                val viewModel = owner as AccountBindViewModel
                val state = viewModel.bindState
                // A request already loading blocks a second one.
                if (state.value !is State.Loading) {
                    state.postValue(State.loading())
                    val userApi = AccountApiProvider.userApi
                    userApi.accessToken = key as String
                    val liveData = viewModel.bindResult
                    val userId = value as String
                    @Suppress("UNCHECKED_CAST")
                    val params = extra as Map<String, String>
                    // A copy, so the caller's map is left unchanged; provider overrides any
                    // same-named entry.
                    val bindParams: MutableMap<String, String> = LinkedHashMap()
                    bindParams.putAll(params)
                    bindParams["provider"] = target as String
                    val path = "/v2/users/$userId/oauth-bindings"
                    val url = userApi.hostUrl + path
                    val httpRequest = HttpManager.post()
                    httpRequest.url = url
                    httpRequest.headers = userApi.header
                    val combinedParams = userApi.combineParams(bindParams)
                    val formBuilder = FormBody.Builder()
                    for ((name, fieldValue) in combinedParams) {
                        formBuilder.add(name, fieldValue)
                    }
                    httpRequest.requestBody = formBuilder.build()
                    // The callback delivers into bindResult and bindState.
                    httpRequest.build().execute(
                        LiveDataCallback(liveData, state, OauthInfo::class.java, ResponseHandlerFunction(9))
                    )
                }
            }

            else -> {
                // Type 3, and any other type, fetches a key JSON for a thread waiting on
                // condition.
                val condition = extra as Condition
                val openIdKeyUrl = owner as URL
                @Suppress("UNCHECKED_CAST")
                val result = value as Ref.ObjectRef<String?>
                val kid = key as String
                val lock = target as ReentrantLock
                val connection = openIdKeyUrl.openConnection() as HttpURLConnection
                try {
                    val inputStream = connection.inputStream
                    val response = BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8), 8192).readText()
                    connection.inputStream.close()
                    // result stays null only on failure; a missing kid still sets a value.
                    result.element = JSONObject(response).optString(kid)
                } catch (e: Exception) {
                    Log.d(TrackInfoBuilder::class.java.name, e.message ?: "Error getting public key")
                } finally {
                    // Signals even on failure so the waiting thread is never left blocked; signal
                    // requires holding the lock.
                    connection.disconnect()
                    lock.lock()
                    try {
                        condition.signal()
                    } finally {
                        lock.unlock()
                    }
                }
            }
        }
    }
}
