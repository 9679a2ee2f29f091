/*
 * Carries the parameters that start a video generation task from a subject.
 */
package com.melvovan.reccloud.http.data.textvideo

/**
 * aspect_ratio, resolution, task_type and video_subject have no defaults and must always be
 * passed.
 */
data class RequestVideoGeneration(
    var version: Int = 2,
    var aspect_ratio: Int,
    var resolution: Int,
    var task_type: Int,
    var video_subject: String,
    var watermark_enabled: Boolean = true,
    var return_prohibited_words: Int = 1
)
