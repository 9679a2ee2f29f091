/*
 * Groups an optional transaction and discount with a payment URL.
 */
package com.pelnemex.payment.bean

data class TransactionBean(
    val transaction: Transaction? = null,
    val discount: Discount? = null,
    val pay_url: String? = ""
)
