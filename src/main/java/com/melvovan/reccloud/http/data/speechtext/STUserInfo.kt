/*
 * Groups a speech-text user's equity, prices and duration limits in one immutable record.
 */
package com.melvovan.reccloud.http.data.speechtext

data class STUserInfo(
    val equity: Equity,
    val prices: STTPrices,
    val limit_durations: LimitDurations
)
