/*
 * Pairs a total count with a list of TVInfo items and optional totals defaulting to null.
 */
package com.melvovan.reccloud.http.data.textvideo

data class ResponseTVList(
    var total_count: Long,
    val items: List<TVInfo>,
    val totals: TVListTotals? = null
)
