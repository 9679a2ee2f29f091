/*
 * Calls the payment service to create a transaction, create Alipay and WeChat orders for it, and
 * verify Google Play purchases. The JsonApi parent is always built with variant 0, so defaults
 * carry tracking info, the host comes from EndpointProvider and the parent header has JSON
 * Content-Type. Each method follows one sequence: build JSON from default params plus its own
 * fields, turn it into content with handleRequest, POST it through RequestBuilder2 and wait for
 * the response, then parse it with ResponseParser and a TokenRefresher given a numeric code.
 */
package app.payment.api

import app.common.RecCloudUtils
import app.auth.TokenRefresher
import com.pelnemex.payment.bean.TransactionBean
import com.pelnemex.payment.bean.WechatPayBean
import app.log.Logger2
import api.http.ResponseParser
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import app.http.request.RequestBuilder2

class PaymentApi : JsonApi {

    /**
     * Read by getHeader when each request is built; a null or empty token sends no Authorization
     * header.
     */
    var accessToken: String? = null

    val variant2: Int

    /**
     * The parent variant is fixed at 0 whatever variant2 is.
     */
    constructor(variant2: Int) : super(0) {
        this.variant2 = variant2
    }

    fun createAlipayOrder(transactionId: String): String {
        // The defaults map itself is extended; transaction_id overwrites any default with the same
        // key.
        val params = getDefaultParams()
        params["transaction_id"] = transactionId
        val jsonObject = JsonObject()
        for ((key, value) in params) {
            jsonObject.addProperty(key, value)
        }
        val json = jsonObject.toString()
        val url = "${getHostUrl()}/v2/providers/alipay/app"
        val request = handleRequest(url, "POST", json)
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val requestBuilder = RequestBuilder2(url, RecCloudUtils.newHashMap(), getHeader())
        requestBuilder.content = request
        requestBuilder.mediaType = mediaType
        if (request == null) {
            Logger2.illegalArgument("the content can not be null !")
        }
        // The default media type applies only if the literal fails to parse.
        if (mediaType == null) {
            requestBuilder.mediaType = RequestBuilder2.DEFAULT_MEDIA_TYPE
        }
        val response = requestBuilder.build().execute()
        val listener = TokenRefresher(this, 0)
        return ResponseParser.parseResponse(response, String::class.java, listener) as String
    }

    fun createWechatOrder(transactionId: String, systemTray: String?, clipboardManager: String?): WechatPayBean {
        val m = getDefaultParams()
        m["transaction_id"] = transactionId
        // wechat_app_id is sent whenever systemTray is non-null, even if it is empty.
        if (systemTray != null) {
            m["wechat_app_id"] = systemTray
        }
        // A null or empty clipboardManager falls back to the fixed default account; any other
        // value is sent as given.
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
        val url = "${getHostUrl()}/v2/providers/wechat/app"
        val request = handleRequest(url, "POST", json)
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val requestBuilder = RequestBuilder2(url, RecCloudUtils.newHashMap(), getHeader())
        requestBuilder.content = request
        requestBuilder.mediaType = mediaType
        if (request == null) {
            Logger2.illegalArgument("the content can not be null !")
        }
        if (mediaType == null) {
            requestBuilder.mediaType = RequestBuilder2.DEFAULT_MEDIA_TYPE
        }
        val response = requestBuilder.build().execute()
        val listener = TokenRefresher(this, 1)
        return ResponseParser.parseResponse(response, WechatPayBean::class.java, listener) as WechatPayBean
    }

    fun createTransaction(screenSize: JsonObject): TransactionBean {
        val m = getDefaultParams()
        // Defaults are written into the caller's screenSize object, so that object is changed, and
        // a default overrides a caller field with the same key.
        m.forEach { p -> screenSize.addProperty(p.key, p.value) }
        val json = screenSize.toString()
        val url = "${getHostUrl()}/v2/transactions"
        val request = handleRequest(url, "POST", json)
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val requestBuilder = RequestBuilder2(url, RecCloudUtils.newHashMap(), getHeader())
        requestBuilder.content = request
        requestBuilder.mediaType = mediaType
        if (request == null) {
            Logger2.illegalArgument("the content can not be null !")
        }
        if (mediaType == null) {
            requestBuilder.mediaType = RequestBuilder2.DEFAULT_MEDIA_TYPE
        }
        val response = requestBuilder.build().execute()
        // Uses TokenRefresher with code 2, as verifyGooglePlayPurchase does.
        val listener = TokenRefresher(this, 2)
        return ResponseParser.parseResponse(response, TransactionBean::class.java, listener) as TransactionBean
    }

    fun verifyGooglePlayPurchase(token: String): Boolean {
        val url = "${getHostUrl()}/v2/providers/googleplay/transactions"
        // The token string is sent unchanged as the body, so it must already be the JSON the
        // service expects (uploadPurchase passes purchase JSON).
        val request = handleRequest(url, "POST", token)
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val requestBody = RequestBuilder2(url, RecCloudUtils.newHashMap(), getHeader())
        requestBody.content = request
        requestBody.mediaType = mediaType
        if (request == null) {
            Logger2.illegalArgument("the content can not be null !")
        }
        if (mediaType == null) {
            requestBody.mediaType = RequestBuilder2.DEFAULT_MEDIA_TYPE
        }
        val response = requestBody.build().execute()
        val executor = TokenRefresher(this, 2)
        // javaObjectType gives the boxed Boolean class, matching the cast below.
        return ResponseParser.parseResponse(response, Boolean::class.javaObjectType, executor) as Boolean
    }

    /**
     * Reports a Google Play purchase (the JSON PurchaseUtil.buildPurchaseJson builds) to the
     * payment service; true when the service accepted it.
     */
    fun uploadPurchase(purchaseInfo: String): Boolean = verifyGooglePlayPurchase(purchaseInfo)

    /**
     * Both branches give the same map: the parent header (JSON Content-Type, since the parent
     * variant is 0) plus Authorization when the token is non-empty.
     */
    final override fun getHeader(): MutableMap<String, String> {
            when (variant2) {
                0 -> {
                    val r = super.getHeader()
                    accessToken?.let { token ->
                        if (token.isNotEmpty()) {
                            r["Authorization"] = "Bearer $token"
                        }
                    }
                    return r
                }
                else -> {
                    val r = super.getHeader()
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
