package com.pelnemex.payment.bean

import nb.b_2

/**
 * Carries only whether the product is already bought.
 */
data class ProductState(
    @b_2("is_buy") val isBuy: Boolean
)
