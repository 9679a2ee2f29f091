/*
 * Holds one mutable integer price for the summary field.
 */
package com.melvovan.reccloud.http.data.youtube

data class LinkSummaryPrices(
    var summary: Int
)
