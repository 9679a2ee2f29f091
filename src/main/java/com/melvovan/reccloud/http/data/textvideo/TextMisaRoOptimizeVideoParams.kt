/*
 * Describes the nested video_params object. Every field is nullable and defaulted, so missing keys
 * become null or an empty list.
 */
package com.melvovan.reccloud.http.data.textvideo

import com.google.gson.annotations.SerializedName

data class TextMisaRoOptimizeVideoParams(
    @SerializedName("duration")
    val duration: String? = null,
    @SerializedName("aspect_ratio")
    val aspectRatio: String? = null,
    @SerializedName("sound_enabled")
    val soundEnabled: Boolean? = null,
    @SerializedName("max_output_chars")
    val maxOutputChars: Int? = null,
    @SerializedName("assumptions")
    val assumptions: List<String>? = emptyList()
)
