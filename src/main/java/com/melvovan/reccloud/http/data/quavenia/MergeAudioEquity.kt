/*
 * Holds price, limit and used integers as vals, so they cannot be reassigned after construction.
 */
package com.melvovan.reccloud.http.data.quavenia

data class MergeAudioEquity(
    val price: Int,
    val limit: Int,
    val used: Int
)
