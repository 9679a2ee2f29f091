/*
 * Maps the JSON "is_buy" key, through Gson, onto one Boolean flag.
 */
package com.pelnemex.payment.bean

import com.google.gson.annotations.SerializedName as b_2

data class ProductState(
    @b_2("is_buy") val isBuy: Boolean
)
