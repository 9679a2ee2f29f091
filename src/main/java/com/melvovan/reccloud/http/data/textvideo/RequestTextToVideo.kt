/*
 * Carries the parameters for a text-to-video request.
 */
package com.melvovan.reccloud.http.data.textvideo

/**
 * Only text_prompt, aspect_ratio and resolution have no default, so every caller must supply them.
 */
data class RequestTextToVideo(
    var source: String = "Android",
    var version: Int = 2,
    var text_prompt: String,
    var style: String = "random",
    var return_prohibited_words: Int = 1,
    var aspect_ratio: Int,
    var resolution: Int,
    var clip_duration: Int = 5,
    var watermark_enabled: Boolean = true,
    var audio: Boolean = true,
)
