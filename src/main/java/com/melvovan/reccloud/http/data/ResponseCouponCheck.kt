/*
 * Coupon check result; @field: puts each SerializedName on the backing field Gson reads, mapping
 * the expired_at keys onto camel-case properties.
 */
package com.melvovan.reccloud.http.data

import java.io.Serializable
import com.google.gson.annotations.SerializedName as FieldName

data class ResponseCouponCheck(
    var coupon: String,
    var name: String,
    var type: Int,
    var amount: Int,
    var status: Int,
    @field:FieldName("expired_at")
    var expiredAt: Long,
    @field:FieldName("expired_at_str")
    var expiredAtStr: String
) : Serializable
