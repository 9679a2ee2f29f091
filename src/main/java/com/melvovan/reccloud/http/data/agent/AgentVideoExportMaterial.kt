/*
 * One clip for a video export: video and audio URLs, subtitle text and a duration.
 */
package com.melvovan.reccloud.http.data.agent

import com.google.gson.annotations.SerializedName as FieldName

/**
 * video_duration keeps its JSON key as its property name and defaults to 5.
 */
data class AgentVideoExportMaterial(
    @FieldName("video_url")
    val videoUrl: String,
    @FieldName("audio_url")
    val audioUrl: String,
    @FieldName("subtitle")
    val subtitle: String,
    val video_duration: Int = 5
)
