/*
 * Holds a limit, used amount, price and duration limit as integers.
 */
package com.melvovan.reccloud.http.data.quavenia

data class TranslationEquity(
    var limit: Int,
    var used: Int,
    var price: Int,
    var limit_duration: Int,
)
