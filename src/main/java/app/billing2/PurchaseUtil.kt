/*
 * Checks Google Play purchases against product details and the current account, and turns a
 * purchase into one JSON string. That string holds the product's price, the account identifiers,
 * the environment and device tracking data. The two checks parse the purchase's raw JSON and treat
 * missing input or a parse failure as a match, so they only reject on a definite mismatch. The
 * builder fills a single Gson object step by step. If an exception is thrown partway, it is logged
 * and whatever was added before it is still returned.
 */
package app.billing2

import android.text.TextUtils
import com.melvovan.reccloud.init.GlobalApplication as AppContext
import env.EnvConfig
import tracking.TrackInfoBuilder
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.pelnemex.common.DeviceUtil
import com.pelnemex.common.LocalEnvUtil
import com.pelnemex.common.business.api.AppConfig
import com.pelnemex.common.logger.Logger
import com.google.gson.JsonObject as r
import com.google.gson.JsonPrimitive as s_2
import com.google.gson.JsonParser as b_2

object PurchaseUtil {

    private const val TAG = "GooglePayUtil"

    /**
     * Reads productId from the purchase's original JSON and compares it with the details' id. Null
     * details, a missing field or malformed JSON all fall through to the final true.
     */
    fun isSameProduct(
        mProductDetails: ProductDetails?, purchase: Purchase
    ): Boolean {
        try {
            mProductDetails?.productId?.let {
                val jsonParser = b_2.parseString(purchase.originalJson)
                val productDetailId = jsonParser.getAsJsonObject().get("productId").getAsString()

                return it == productDetailId
            }
        } catch (ignored: Exception) {
        }
        return true
    }

    /**
     * Compares only the second comma-separated part of each account string, so "a,42" and "b,42"
     * match. A null current account, a missing field, or a value with no comma all yield true,
     * because index 1 being out of range throws and is caught.
     */
    fun isSameAccount(
        currentAccount: String?,
        originalJson: String?
    ): Boolean {
        try {
            if (currentAccount != null) {
                val jsonParser = b_2.parseString(originalJson)
                val mAccountId = jsonParser.getAsJsonObject().get("obfuscated_account_id").getAsString()

                val current = mAccountId.split(",").toTypedArray()
                val last = currentAccount.split(",").toTypedArray()

                return last[1] == current[1]
            }

        } catch (ignored: Exception) {
        }
        return true
    }

    /**
     * Every source value may be null: addProperty stores JSON null for it. The method always
     * returns a JSON string, even after an error.
     */
    fun buildPurchaseJson(mProductDetails: ProductDetails?, purchase: Purchase): String {

        val jsonObject = r()
        try {
            jsonObject.addProperty("description", mProductDetails?.description)
            jsonObject.addProperty("name", mProductDetails?.name)
            jsonObject.addProperty(
                "product_id",
                if (
                    TextUtils.isEmpty(null)
                ) AppConfig.meta().proId else null
            )
            jsonObject.addProperty(
                "goods_id",
                mProductDetails?.productId
            )

            jsonObject.addProperty(
                "goods_type",
                mProductDetails?.productType
            )
            // 设置价格标识
            if ("inapp" == mProductDetails?.productType) {
                // A one-time product's price comes from its one-time offer. If that offer is null,
                // no price fields are written.
                mProductDetails.oneTimePurchaseOfferDetails?.apply {
                    jsonObject.addProperty("price_micros", priceAmountMicros)
                    jsonObject.addProperty("price_currency", priceCurrencyCode)
                }
            } else {
                mProductDetails?.subscriptionOfferDetails?.let { list ->
                    /**
                     * 价格取自最后出现的无限循环阶段，其次有限循环阶段，最后非循环阶段
                     */
                    var infinitePhase: ProductDetails.PricingPhase? = null
                    var finitePhase: ProductDetails.PricingPhase? = null
                    var nonRecurringPhase: ProductDetails.PricingPhase? = null
                    // Every phase of every offer is scanned, and any recurrence mode other than 1
                    // to 3 is ignored. With offers [finite, infinite A] and [infinite B],
                    // infinitePhase ends as B.
                    for (offerDetails in list) {
                        for (phase in offerDetails.pricingPhases.pricingPhaseList) {
                            when (phase.recurrenceMode) {
                                1 -> {
                                    infinitePhase = phase
                                }
                                2 -> {
                                    finitePhase = phase
                                }
                                3 -> {
                                    nonRecurringPhase = phase
                                }
                            }
                        }
                    }
                    // If no phase had one of the three modes, maxPhase is null and both price
                    // fields are left out.
                    val maxPhase = infinitePhase ?: finitePhase ?: nonRecurringPhase

                    maxPhase?.apply {
                        jsonObject.addProperty("price_micros", priceAmountMicros)
                        jsonObject.addProperty("price_currency", priceCurrencyCode)
                        return@let
                    }
                }
            }
            purchase.apply {
                val accountIdentifiers = accountIdentifiers
                accountIdentifiers?.let {
                    jsonObject.addProperty(
                        "obfuscated_account_id",
                        accountIdentifiers.obfuscatedAccountId
                    )
                    // The profile id is nested as an object when it parses as a JSON object. A
                    // plain string or invalid JSON makes parseString or getAsJsonObject throw, and
                    // the raw string is stored instead.
                    try {
                        jsonObject.add(
                            "obfuscated_profile_id",
                            b_2.parseString(accountIdentifiers.obfuscatedProfileId).getAsJsonObject()
                        )
                    } catch (e: Exception) {
                        jsonObject.addProperty(
                            "obfuscated_profile_id",
                            accountIdentifiers.obfuscatedProfileId
                        )
                    }

                }
                jsonObject.addProperty("order_id", orderId)
                jsonObject.addProperty("purchase_time", purchaseTime)
                jsonObject.addProperty("purchase_state", purchaseState)
                jsonObject.addProperty("purchase_token", purchaseToken)
                jsonObject.addProperty("quantity", quantity)
                jsonObject.add("acknowledged", s_2(isAcknowledged))
                jsonObject.addProperty("package_name", packageName)
            }

            // 设置环境
            jsonObject.addProperty(
                "env",
                if (EnvConfig.getConfig().isTest)
                    "sandbox" else "production"
            )

            val appType = AppConfig.meta().appType
            val uuid = AppConfig.meta().selfAttributionId
            val deviceHash = DeviceUtil.getNewDeviceId(AppContext.context)
            var language = LocalEnvUtil.getLanguage()
            // An empty language falls back to "en", so this field is never sent as an empty
            // string.
            if (language.isEmpty()) {
                language = "en"
            }

            // LinkedHashMap keeps insertion order, so device_hash precedes attribution_id in
            // track_info. attribution_id is only added when the id is non-null.
            val hashMapInfo: MutableMap<String, Any> = LinkedHashMap()
            // 设备唯一 id
            hashMapInfo["device_hash"] = deviceHash
            // 手动设置 attribution_id
            uuid?.apply { hashMapInfo["attribution_id"] = this }
            // 应用类型
            jsonObject.addProperty("apptype", appType)
            // 语言
            jsonObject.addProperty("language", language)
            jsonObject.add(
                "track_info",
                TrackInfoBuilder.toJsonTree(hashMapInfo)
            )

        } catch (e: Exception) {
            // Properties added before the exception stay in jsonObject, so callers may receive a
            // partial object.
            Logger.e(
                TAG,
                "Build json error: ${e.message}, purchaseJson = $purchase, productDetailJson = $mProductDetails"
            )
        }
        return jsonObject.toString()
    }
}
