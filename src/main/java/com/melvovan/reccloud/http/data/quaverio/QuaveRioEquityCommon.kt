/*
 * Pair of limit and used counts, both defaulting to zero when constructed without arguments.
 */
package com.melvovan.reccloud.http.data.quaverio

data class QuaveRioEquityCommon(
    val limit: Int = 0,
    val used: Int = 0
)
