/*
 * Holds an optional coupon string and three integer fields that all default to zero.
 */
package com.pelnemex.payment.bean

data class Discount(
    val coupon:String?="",
    val amount:Int=0,
    val type:Int =0,
    val status:Int =0,
)
