/*
 * Gson-mapped snapshot of the inputs a video request used: model, prompt, format and audio
 * options, and assets.
 */
package com.melvovan.reccloud.http.data.aivideo

import com.google.gson.annotations.SerializedName as b_2

data class AIVideoInputSnapshot(
    val model: String? = null,
    val prompt: String? = null,
    @b_2("generate_type") val generateType: String? = null,
    @b_2("aspect_ratio") val aspectRatio: String? = null,
    @b_2("duration_seconds") val durationSeconds: Int? = null,
    val resolution: String? = null,
    @b_2("watermark_enabled") val watermarkEnabled: Boolean? = null,
    @b_2(value = "audio_enabled", alternate = ["bgm_enabled"])
    val audioEnabled: Boolean? = null,
    @b_2("voice_over") val voiceOver: Boolean? = null,
    val assets: List<AIVideoAsset> = emptyList(),
)
