/*
 * Bundles a VSEquity with the VSPrice subtitle price table.
 */
package com.melvovan.reccloud.http.data.captions

data class VSUserInfo(
    val equity: VSEquity,
    val prices: VSPrice,
)
