/*
 * Holds a nullable data string and a transaction id that defaults to empty.
 */
package com.pelnemex.payment.bean

data class AliPayBean(
    var dataInfo : String? = null,
    var transaction_id :String ? =""
)
