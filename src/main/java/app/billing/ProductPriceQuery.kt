/*
 * Fills GoodsData prices from Google Play product details. queryGroupedPrices splits a list by
 * subscription flag and calls fetchGooglePrices once per group. fetchGooglePrices queries the
 * billing client and copies the amount, formatted text and currency of each matched product back
 * onto the GoodsData.
 */
package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import com.pelnemex.payment.bean.GoodsData

object ProductPriceQuery {

    suspend fun fetchGooglePrices(
        client: BillingClient,
        products: List<GoodsData>?,
    ) {
        if (products.isNullOrEmpty()) return
        // A null goodsId is sent as an empty id, and that product is skipped below because no
        // productId equals null.
        val productList = products.map { p ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(p.goodsId ?: "")
                .setProductType(if (p.isSubscription()) BillingClient.ProductType.SUBS else BillingClient.ProductType.INAPP)
                .build()
        }
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()

        val result = client.queryProductDetails(params)
        val details = result.productDetailsList

        // Products with no matching details, or with a null details list, keep their existing
        // price.
        products.forEach { p ->
            val pd = details?.firstOrNull { it.productId == p.goodsId } ?: return@forEach

            data class FoundPrice(
                val priceAmount: Double,
                val formatted: String? = null,
                val currencyCode: String? = null,
            )

            fun extract(productDetails: ProductDetails): FoundPrice? {
                return when (productDetails.productType) {
                    BillingClient.ProductType.SUBS -> {
                        // When there are no subscription offers the result is null, which leaves
                        // the product untouched.
                        productDetails.subscriptionOfferDetails?.takeIf { it.isNotEmpty() }?.let { offers ->
                            // With several offers, prefer the one that has no offer id
                            val selectedOffer = if (offers.size > 1) {
                                // Example: a base plan without an offer id plus a promotional
                                // offer picks the base plan; if every offer has an id, the first
                                // one is taken.
                                offers.firstOrNull { it.offerId.isNullOrEmpty() } ?: offers.firstOrNull()
                            } else {
                                offers.firstOrNull()
                            }
                            val phase = selectedOffer?.pricingPhases?.pricingPhaseList?.firstOrNull()
                            // Only the first pricing phase is read. Micros become units, so
                            // 4_990_000 gives 4.99, and a missing phase gives 0.0.
                            FoundPrice(
                                priceAmount = (phase?.priceAmountMicros ?: 0L).div(1_000_000.0),
                                formatted = phase?.formattedPrice,
                                currencyCode = phase?.priceCurrencyCode
                            )
                        }
                    }
                    else -> {
                        val offer = productDetails.oneTimePurchaseOfferDetails
                        // A missing one-time offer still gives a FoundPrice of 0.0, so the product
                        // gets price 0.0 and is marked as updated by Google.
                        FoundPrice(
                            priceAmount = (offer?.priceAmountMicros ?: 0L).div(1_000_000.0),
                            formatted = offer?.formattedPrice,
                            currencyCode = offer?.priceCurrencyCode
                        )
                    }
                }
            }

            extract(pd)?.let { fp ->
                p.priceAmount = fp.priceAmount
                p.isPriceUpdateByGoogle = true
                // Text and currency are overwritten only when present, so earlier values are kept
                // otherwise.
                fp.formatted?.let { p.priceText = it }
                fp.currencyCode?.let { p.currency = it }
            }
        }
    }

    suspend fun queryGroupedPrices(
        client: BillingClient,
        products: List<GoodsData>?,
        keyName: String,
    ) {
        if (products == null) return
        // Grouping keeps each query to one product type, since the billing library rejects mixed
        // types in one request. An empty list forms no groups and queries nothing.
        val groups = products.groupBy { it.isSubscription() }
        for ((_, list) in groups) {
            fetchGooglePrices(client, list)
        }
    }
}
