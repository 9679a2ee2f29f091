/*
 * Holds one payment transaction record as Gson reads it from a server response, with each property
 * bound to a snake_case JSON key through the aliased SerializedName annotation, and implements
 * Serializable so Java serialization can carry it.
 */
package com.melvovan.reccloud.http.data.payment

import java.io.Serializable
import com.google.gson.annotations.SerializedName as b_2

/**
 * Every constructor parameter has a default, so on the JVM Kotlin also emits a no-argument
 * constructor, and Gson fills in only the keys present in the JSON. A missing key keeps its
 * default, for example invoiceStatus stays -2 rather than 0, while the nullable fields stay null.
 */
data class TransactionItem(
    @b_2("id")
    val id: Long = 0L,
    @b_2("order_id")
    val orderId: String = "",
    @b_2("transaction_id")
    val transactionId: String = "",
    @b_2("status")
    val status: Int = 0,
    @b_2("product_id")
    val productId: Int = 0,
    @b_2("quantity")
    val quantity: Int = 0,
    @b_2("platform")
    val platform: String? = null,
    @b_2("provider_type")
    val providerType: String? = null,
    @b_2("transaction_time")
    val transactionTime: String? = null,
    @b_2("transaction_unix")
    val transactionUnix: Long = 0L,
    @b_2("display_name")
    val displayName: String? = null,
    @b_2("product_name")
    val productName: String? = null,
    @b_2("localize_name")
    val localizeName: String? = null,
    @b_2("invoice_amount")
    val invoiceAmount: String = "",
    @b_2("currency_unit")
    val currencyUnit: String = "",
    @b_2("payment_method")
    val paymentMethod: String = "",
    @b_2("period_type")
    val periodType: Int = 0,
    @b_2("order_source")
    val orderSource: Int = 0,
    @b_2("product_icon")
    val productIcon: String = "",
    @b_2("download_url")
    val downloadUrl: String = "",
    @b_2("faq_url")
    val faqUrl: String = "",
    @b_2("invoice_apply")
    val invoiceApply: Int = 0,
    @b_2("invoice_status")
    val invoiceStatus: Int = -2,
    @b_2("invoice_url")
    val invoiceUrl: String = "",
    @b_2("is_refund")
    val isRefund: Int = 0,
    @b_2("refund_apply")
    val refundApply: Int = 0,
    @b_2("refund_status")
    val refundStatus: Int = 0,
    @b_2("refund_id")
    val refundId: Int? = null,
    @b_2("subscription_status")
    val subscriptionStatus: Int? = null,
    @b_2("subscription_expire")
    val subscriptionExpire: Long? = null,
    @b_2("receipt_status")
    val receiptStatus: Int = 0
) : Serializable
