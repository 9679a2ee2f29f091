/*
 * Holds price entries for four models, keyed by their JSON names, plus separate text2video and
 * image2video entries of another price type.
 */
package com.melvovan.reccloud.http.data.aivideo

import com.google.gson.annotations.SerializedName as b_2

/**
 * Any entry may be null, for example when that key is missing from the response.
 */
data class AIVideoConversationPrice(
    @field:b_2("seedance_20_mini")
    val seedance20Mini: AIVideoModelPrice? = null,
    @field:b_2("seedance_20")
    val seedance20: AIVideoModelPrice? = null,
    @field:b_2("q3_turbo")
    val q3Turbo: AIVideoModelPrice? = null,
    @field:b_2("q3_pro")
    val q3Pro: AIVideoModelPrice? = null,
    val text2video: AIVideoResolutionPrice? = null,
    val image2video: AIVideoResolutionPrice? = null,
)
