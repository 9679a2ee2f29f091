/*
 * Equity figures limit, used and price, each a Long read by Gson from the JSON key of the same
 * name.
 */
package com.melvovan.reccloud.http.data.speechtext

import java.io.Serializable
import com.google.gson.annotations.SerializedName as FieldName

data class RealtimeEquity(
    @FieldName("limit")
    val limit:Long,
    @FieldName("used")
    val used:Long,
    @FieldName("price")
    val price:Long
):Serializable
