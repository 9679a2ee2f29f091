/*
 * Pairs a RealtimeEquity with RealtimeSTTPrices, which Gson reads from the equity and prices keys.
 */
package com.melvovan.reccloud.http.data.speechtext

import java.io.Serializable
import com.google.gson.annotations.SerializedName as FieldName

data class RealtimeEquityResponse(
    @FieldName("equity")
    val equity:RealtimeEquity,

    @FieldName("prices")
    val prices:RealtimeSTTPrices,
):Serializable
