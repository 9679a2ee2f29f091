/*
 * Subtitle-removal quota (limit and used) and pricing settings, parsed by Gson.
 */
package com.melvovan.reccloud.http.data.subtitleremover

import com.google.gson.annotations.SerializedName as FieldName

/**
 * Every field has a default, so any key the server omits keeps these fallback values.
 */
data class SubtitleRemoverEquity(
    val limit: Int = 0,
    val used: Int = 0,
    @FieldName("base_price")
    val basePrice: Int = 4,
    @FieldName("plus_price")
    val plusPrice: Int = 20,
    @FieldName("price_duration")
    val priceDuration: Int = 30,
    @FieldName("limit_duration")
    val limitDuration: Int = 3600,
)
