/*
 * Pairs an optional Transaction with optional user info; both default to null.
 */
package com.pelnemex.payment.bean

data class OrderBean(
    val transaction:Transaction?=null,
    val user_info:UserInfo ?=null
)
