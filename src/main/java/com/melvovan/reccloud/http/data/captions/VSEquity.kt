/*
 * Immutable record of four integers; none has a default, so all must be supplied.
 */
package com.melvovan.reccloud.http.data.captions

data class VSEquity(
    val limit: Int,
    val used: Int,
    val price: Int,
    val limit_duration: Int,
)
