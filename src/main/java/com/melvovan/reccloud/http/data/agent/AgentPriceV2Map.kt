/*
 * Holds the second-version agent prices, which have no storyboard price and may add a seedance_20
 * video price group for enterprise pricing.
 */
package com.melvovan.reccloud.http.data.agent

import com.google.gson.annotations.SerializedName as FieldName

data class AgentPriceV2Map(
    val screenwriter: Int = 0,
    @FieldName("character_designer") val characterDesigner: Int = 0,
    @FieldName("video_generation") val videoGeneration: AgentVideoGenerationPrice = AgentVideoGenerationPrice(),
    @FieldName("video_generation_off_peak")
    val videoGenerationOffPeak: AgentVideoGenerationPrice = AgentVideoGenerationPrice(),
    @FieldName("seedance_20") val seedance20: AgentVideoGenerationPrice? = null
)
