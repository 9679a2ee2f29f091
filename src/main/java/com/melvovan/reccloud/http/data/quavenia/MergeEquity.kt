/*
 * Holds four required mutable integers: limit, used, price and a duration limit.
 */
package com.melvovan.reccloud.http.data.quavenia

data class MergeEquity(
    var limit: Int,
    var used: Int,
    var price : Int,
    var limit_duration: Int
)
