/*
 * Wraps the v1 and v2 price sets of one response and merges them into a single AgentPriceMap for
 * callers.
 */
package com.melvovan.reccloud.http.data.agent

import com.google.gson.annotations.SerializedName as FieldName

data class AgentPricesResponse(
    val prices: AgentPriceMap? = null,
    @FieldName("prices_v2") val pricesV2: AgentPriceV2Map? = null
) {
    fun effectivePrices(videoV2Enabled: Boolean, enterpriseEnabled: Boolean = false): AgentPriceMap? {
        // When v2 is off, the result is v1 with the storyboard fallback, or null when v1 is
        // absent.
        if (!videoV2Enabled) return prices?.withStoryboardFallback()
        // When v2 is missing, v1 is returned without the storyboard fallback.
        val v2 = pricesV2 ?: return prices
        val v1 = prices?.withStoryboardFallback()
        // Enterprise pricing uses seedance20 when it is present and otherwise uses the regular v2
        // video prices.
        val videoGeneration = if (enterpriseEnabled) v2.seedance20 ?: v2.videoGeneration else v2.videoGeneration
        // A merged result is always priced per second.
        return AgentPriceMap(
            screenwriter = v2.screenwriter,
            characterDesigner = v2.characterDesigner,
            storyboard = v1?.storyboard?.takeIf { it > 0 } ?: v2.characterDesigner,
            videoGeneration = videoGeneration,
            videoGenerationOffPeak = if (enterpriseEnabled) videoGeneration else v2.videoGenerationOffPeak,
            videoGenerationPricePerSecond = true
        )
    }

    fun withStoryboardFallback(): AgentPricesResponse {
        return copy(prices = prices?.withStoryboardFallback())
    }
}
