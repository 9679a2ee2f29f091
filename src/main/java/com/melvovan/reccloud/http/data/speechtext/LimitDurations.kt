/*
 * Wraps a single non-null Int named free_limit.
 */
package com.melvovan.reccloud.http.data.speechtext

data class LimitDurations(
    val free_limit: Int
)
