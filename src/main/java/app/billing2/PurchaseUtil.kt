package app.billing2

import android.text.TextUtils
import app.common.AppContext
import app.common.EnvConfig
import app.util.TrackInfoBuilder
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.pelnemex.common.DeviceUtil
import com.pelnemex.common.LocalEnvUtil
import com.pelnemex.common.business.api.AppConfig
import com.pelnemex.common.logger.Logger
import mb.r
import mb.s_2
import o4.b_2

object PurchaseUtil {

    private const val TAG = "GooglePayUtil"

    fun isSameProduct(
        mProductDetails: ProductDetails?, purchase: Purchase
    ): Boolean {
        try {
            mProductDetails?.productId?.let {
                val jsonParser = b_2.u(purchase.originalJson)
                val productDetailId = jsonParser.c().h("productId").d()

                return it == productDetailId
            }
        } catch (ignored: Exception) {
        }
        return true
    }

    fun isSameAccount(
        currentAccount: String?,
        originalJson: String?
    ): Boolean {
        try {
            if (currentAccount != null) {
                val jsonParser = b_2.u(originalJson)
                val mAccountId = jsonParser.c().h("obfuscated_account_id").d()

                val current = mAccountId.split(",").toTypedArray()
                val last = currentAccount.split(",").toTypedArray()

                return last[1] == current[1]
            }

        } catch (ignored: Exception) {
        }
        return true
    }

    fun buildPurchaseJson(mProductDetails: ProductDetails?, purchase: Purchase): String {

        val jsonObject = r()
        try {
            jsonObject.g("description", mProductDetails?.description)
            jsonObject.g("name", mProductDetails?.name)
            jsonObject.g(
                "product_id",
                if (
                    TextUtils.isEmpty(null)
                ) AppConfig.meta().proId else null
            )
            jsonObject.g(
                "goods_id",
                mProductDetails?.productId
            )

            jsonObject.g(
                "goods_type",
                mProductDetails?.productType
            )
            // 设置价格标识
            if ("inapp" == mProductDetails?.productType) {
                mProductDetails.oneTimePurchaseOfferDetails?.apply {
                    jsonObject.f("price_micros", priceAmountMicros)
                    jsonObject.g("price_currency", priceCurrencyCode)
                }
            } else {
                mProductDetails?.subscriptionOfferDetails?.let { list ->
                    /**
                     * 价格取自最后出现的无限循环阶段，其次有限循环阶段，最后非循环阶段
                     */
                    var infinitePhase: ProductDetails.PricingPhase? = null
                    var finitePhase: ProductDetails.PricingPhase? = null
                    var nonRecurringPhase: ProductDetails.PricingPhase? = null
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
                    val maxPhase = infinitePhase ?: finitePhase ?: nonRecurringPhase

                    maxPhase?.apply {
                        jsonObject.f("price_micros", priceAmountMicros)
                        jsonObject.g("price_currency", priceCurrencyCode)
                        return@let
                    }
                }
            }
            purchase.apply {
                val accountIdentifiers = accountIdentifiers
                accountIdentifiers?.let {
                    jsonObject.g(
                        "obfuscated_account_id",
                        accountIdentifiers.obfuscatedAccountId
                    )
                    try {
                        jsonObject.e(
                            "obfuscated_profile_id",
                            b_2.u(accountIdentifiers.obfuscatedProfileId).c()
                        )
                    } catch (e: Exception) {
                        jsonObject.g(
                            "obfuscated_profile_id",
                            accountIdentifiers.obfuscatedProfileId
                        )
                    }

                }
                jsonObject.g("order_id", orderId)
                jsonObject.f("purchase_time", purchaseTime)
                jsonObject.f("purchase_state", purchaseState)
                jsonObject.g("purchase_token", purchaseToken)
                jsonObject.f("quantity", quantity)
                jsonObject.e("acknowledged", s_2(isAcknowledged))
                jsonObject.g("package_name", packageName)
            }

            // 设置环境
            jsonObject.g(
                "env",
                if (EnvConfig.env.isSandbox)
                    "sandbox" else "production"
            )

            val appType = AppConfig.meta().appType
            val uuid = AppConfig.meta().selfAttributionId
            val deviceHash = DeviceUtil.getNewDeviceId(AppContext.context)
            var language = LocalEnvUtil.getLanguage()
            if (language.isEmpty()) {
                language = "en"
            }

            val hashMapInfo: MutableMap<String, Any> = LinkedHashMap()
            // 设备唯一 id
            hashMapInfo["device_hash"] = deviceHash
            // 手动设置 attribution_id
            uuid?.apply { hashMapInfo["attribution_id"] = this }
            // 应用类型
            jsonObject.g("apptype", appType)
            // 语言
            jsonObject.g("language", language)
            jsonObject.e(
                "track_info",
                TrackInfoBuilder.toJsonTree(hashMapInfo)
            )

        } catch (e: Exception) {
            Logger.e(
                TAG,
                "Build json error: ${e.message}, purchaseJson = $purchase, productDetailJson = $mProductDetails"
            )
        }
        return jsonObject.toString()
    }
}
