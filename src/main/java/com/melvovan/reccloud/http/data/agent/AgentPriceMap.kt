/*
 * Holds the per-role agent prices and turns a resolution string into a video generation price,
 * using either the peak or the off-peak price group. videoCostByResolution gets a unit price from
 * videoPriceByResolution and multiplies it by the duration only when videoGenerationPricePerSecond
 * is set. withStoryboardFallback fills in a missing storyboard price.
 */
package com.melvovan.reccloud.http.data.agent

import java.util.Locale
import com.google.gson.annotations.SerializedName as FieldName

data class AgentPriceMap(
    val screenwriter: Int = 0,
    @FieldName("character_designer") val characterDesigner: Int = 0,
    val storyboard: Int = 0,
    @FieldName("video_generation") val videoGeneration: AgentVideoGenerationPrice = AgentVideoGenerationPrice(),
    @FieldName("video_generation_off_peak")
    val videoGenerationOffPeak: AgentVideoGenerationPrice = AgentVideoGenerationPrice(),
    @Transient val videoGenerationPricePerSecond: Boolean = false
) {
    fun withStoryboardFallback(): AgentPriceMap {
        // A storyboard price of zero or less takes the character designer price instead, so
        // storyboard 0 with characterDesigner 5 gives 5.
        val fallbackStoryboard = storyboard.takeIf { it > 0 } ?: characterDesigner
        // The same instance is returned when nothing changes, so no copy is made.
        return if (fallbackStoryboard == storyboard) this else copy(storyboard = fallbackStoryboard)
    }

    @JvmOverloads
    fun videoCostByResolution(
        resolution: String?,
        durationSeconds: Int,
        offPeak: Boolean = false
    ): Int {
        val unitPrice = videoPriceByResolution(resolution, offPeak)
        return if (videoGenerationPricePerSecond) {
            // The duration is clamped to at least one second, so a unit price of 10 gives 50 for 5
            // seconds and 10 for 0 seconds.
            unitPrice * durationSeconds.coerceAtLeast(1)
        } else {
            unitPrice
        }
    }

    // Unknown or missing resolutions fall back to the 480p price.
    @JvmOverloads
    fun videoPriceByResolution(resolution: String?, offPeak: Boolean = false): Int {
        val priceGroup = if (offPeak) videoGenerationOffPeak else videoGeneration
        // Trimming and uppercasing with Locale.ROOT make " 720p" match "720P".
        return when (resolution?.trim()?.uppercase(Locale.ROOT)) {
            "540", "540P" -> priceGroup.p540
            "720", "720P" -> priceGroup.p720
            "1080", "1080P" -> priceGroup.p1080
            else -> priceGroup.p480
        }
    }
}
