/*
 * Describes one entry of a batch video-creation request, with snake_case JSON keys set through
 * Gson's SerializedName.
 */
package com.melvovan.reccloud.http.data.agent

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only prompt is required; the other options take their defaults when built in Kotlin.
 */
data class AgentVideoBatchCreateItem(
    val prompt: String,
    val model: String? = null,
    val subjects: List<AgentVideoBatchSubject>? = null,
    val audio: Boolean? = true,
    @b_2("audio_type") val audioType: String? = "all",
    val duration: Int? = 5,
    @b_2("aspect_ratio") val aspectRatio: String? = "16:9",
    val resolution: String? = "720p",
    @b_2("off_peak") val offPeak: Boolean = false,
)
