package app.payment.api

import app.common.RecCloudUtils
import app.auth.TokenRefresher
import com.pelnemex.payment.bean.TransactionBean
import com.pelnemex.payment.bean.WechatPayBean
import errors.RequestErrors
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import request.RequestBuilder2

/**
 * Always built with variant 0, so requests go to the main endpoint with tracking parameters and a
 * JSON content type; variant2 only picks the header branch.
 */
class PaymentApi : JsonApi {

    var accessToken: String? = null

    val variant2: Int

    constructor(variant2: Int) : super(0) {
        this.variant2 = variant2
    }

    /**
     * Returns the Alipay order string from the server; the listener code 0 tells this call apart.
     */
    fun createAlipayOrder(transactionId: String): String {
        // The defaults map gains transaction_id before it is written to JSON.
        val params = defaultParams
        params["transaction_id"] = transactionId
        val jsonObject = JsonObject()
        for ((key, value) in params) {
            jsonObject.addProperty(key, value)
        }
        val json = jsonObject.toString()
        val url = "$hostUrl/v2/providers/alipay/app"
        val request = handleRequest(url, "POST", json)
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val requestBuilder = RequestBuilder2(url, RecCloudUtils.newHashMap(), header)
        requestBuilder.content = request
        requestBuilder.mediaType = mediaType
        // The check follows the assignments above, so a null body is already on the builder when
        // the failure is reported.
        if (request == null) {
            RequestErrors.fail("the content can not be null !")
        }
        // A media type string that fails to parse falls back to the builder default.
        if (mediaType == null) {
            requestBuilder.mediaType = RequestBuilder2.DEFAULT_MEDIA_TYPE
        }
        val response = requestBuilder.build().execute()
        val listener = ActionListenerWrapper(this, 0)
        return handleResponse(response, String::class.java, listener)
    }

    /**
     * systemTray is sent as wechat_app_id only when not null; clipboardManager is the payment
     * account, and null or empty uses the fixed default account.
     */
    fun createWechatOrder(transactionId: String, systemTray: String?, clipboardManager: String?): WechatPayBean {
        val m = defaultParams
        m["transaction_id"] = transactionId
        if (systemTray != null) {
            m["wechat_app_id"] = systemTray
        }
        if (clipboardManager.isNullOrEmpty()) {
            m["payment_account"] = "examplecompany"
        } else {
            m["payment_account"] = clipboardManager
        }
        val jsonObject = JsonObject()
        for ((key, value) in m) {
            jsonObject.addProperty(key, value)
        }
        val json = jsonObject.toString()
        val url = "$hostUrl/v2/providers/wechat/app"
        val request = handleRequest(url, "POST", json)
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val requestBuilder = RequestBuilder2(url, RecCloudUtils.newHashMap(), header)
        requestBuilder.content = request
        requestBuilder.mediaType = mediaType
        if (request == null) {
            RequestErrors.fail("the content can not be null !")
        }
        if (mediaType == null) {
            requestBuilder.mediaType = RequestBuilder2.DEFAULT_MEDIA_TYPE
        }
        val response = requestBuilder.build().execute()
        val listener = ActionListenerWrapper(this, 1)
        return handleResponse(response, WechatPayBean::class.java, listener)
    }

    /**
     * The default parameters are written into the caller's object, which is changed and reused as
     * the body; a key already in it is overwritten by the default.
     */
    fun createTransaction(screenSize: JsonObject): TransactionBean {
        val m = defaultParams
        m.forEach { p -> screenSize.addProperty(p.key, p.value) }
        val json = screenSize.toString()
        val url = "$hostUrl/v2/transactions"
        val request = handleRequest(url, "POST", json)
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val requestBuilder = RequestBuilder2(url, RecCloudUtils.newHashMap(), header)
        requestBuilder.content = request
        requestBuilder.mediaType = mediaType
        if (request == null) {
            RequestErrors.fail("the content can not be null !")
        }
        if (mediaType == null) {
            requestBuilder.mediaType = RequestBuilder2.DEFAULT_MEDIA_TYPE
        }
        val response = requestBuilder.build().execute()
        // Uses TokenRefresher with code 2, while verifyGooglePlayPurchase uses
        // ActionListenerWrapper with the same code.
        val listener = TokenRefresher(this, 2)
        return handleResponse(response, TransactionBean::class.java, listener)
    }

    /**
     * The token is sent as the raw body with no default parameters; the boxed Boolean type lets
     * the response hold a JSON boolean.
     */
    fun verifyGooglePlayPurchase(token: String): Boolean {
        val url = "$hostUrl/v2/providers/googleplay/transactions"
        val request = handleRequest(url, "POST", token)
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val requestBody = RequestBuilder2(url, RecCloudUtils.newHashMap(), header)
        requestBody.content = request
        requestBody.mediaType = mediaType
        if (request == null) {
            RequestErrors.fail("the content can not be null !")
        }
        if (mediaType == null) {
            requestBody.mediaType = RequestBuilder2.DEFAULT_MEDIA_TYPE
        }
        val response = requestBody.build().execute()
        val executor = ActionListenerWrapper(this, 2)
        return handleResponse(response, Boolean::class.javaObjectType, executor)
    }

    /**
     * Both branches add the same Bearer header, and only when the token is set and not empty.
     */
    final override val header: MutableMap<String, String>
        get() {
            when (variant2) {
                0 -> {
                    val r = super.header
                    accessToken?.let { token ->
                        if (token.isNotEmpty()) {
                            r["Authorization"] = "Bearer $token"
                        }
                    }
                    return r
                }
                else -> {
                    val r = super.header
                    accessToken?.let { token ->
                        if (token.isNotEmpty()) {
                            r["Authorization"] = "Bearer $token"
                        }
                    }
                    return r
                }
            }
        }
}
