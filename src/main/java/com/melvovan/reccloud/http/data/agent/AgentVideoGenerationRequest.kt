/*
 * Carries a video-generation request body, where only mode and prompt are required and every other
 * field is nullable and defaults to null.
 */
package com.melvovan.reccloud.http.data.agent

import com.google.gson.annotations.SerializedName

data class AgentVideoGenerationRequest(
    val mode: String,
    val prompt: String,
    val model: String? = null,
    val image: String? = null,
    @SerializedName("first_frame")
    val firstFrame: String? = null,
    @SerializedName("last_frame")
    val lastFrame: String? = null,
    val ratio: String? = null,
    val duration: Int? = null,
    val resolution: String? = null,
    val watermark: Boolean? = null,
    @SerializedName("generate_audio")
    val generateAudio: Boolean? = null,
    val text: String? = null,
    val voice: String? = null,
    val language: String? = null,
    val volume: Int? = null,
)
