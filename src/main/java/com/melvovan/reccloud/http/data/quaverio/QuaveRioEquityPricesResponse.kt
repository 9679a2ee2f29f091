/*
 * Prices response combining an optional limit/used pair with a string-keyed map of integer prices.
 */
package com.melvovan.reccloud.http.data.quaverio

data class QuaveRioEquityPricesResponse(
    val common: QuaveRioEquityCommon? = null,
    val prices: Map<String, Int> = emptyMap()
)
