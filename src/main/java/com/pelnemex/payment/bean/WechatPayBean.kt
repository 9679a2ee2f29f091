/*
 * Carries the fields of a WeChat payment request. Every field defaults to null except
 * transaction_id, which starts empty and is the only one that can be reassigned.
 */
package com.pelnemex.payment.bean

/**
 * Backticks let the Kotlin keyword package serve as a property name.
 */
data class WechatPayBean(
    val app_id: String? = null,
    val timestamp: String? = null,
    val nonce_str: String? = null,
    val `package`: String? = null,
    val sign: String? = null,
    val sign_type: String? = null,
    val partner_id: String? = null,
    val prepay_id: String? = null,
    var transaction_id: String? = ""
) {
    /**
     * Writes the escaped property under the plain label package.
     */
    override fun toString(): String {
        return "WechatPayBean(app_id=$app_id, timestamp=$timestamp, nonce_str=$nonce_str, package=${`package`}, sign=$sign, sign_type=$sign_type, partner_id=$partner_id, prepay_id=$prepay_id, transaction_id=$transaction_id)"
    }

}
