/*
 * Request body holding a prompt and its generation settings; b_2, an alias for Gson's
 * SerializedName, maps each property to its snake_case JSON key.
 */
package com.melvovan.reccloud.http.data.textvideo

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only referenceImageCount has a default, zero, so callers may leave it out.
 */
data class TextMisaRoOptimizeRequest(
    @b_2("user_prompt")
    val userPrompt: String,
    @b_2("duration")
    val duration: String,
    @b_2("aspect_ratio")
    val aspectRatio: String,
    @b_2("sound_enabled")
    val soundEnabled: Boolean,
    @b_2("input_language")
    val inputLanguage: String,
    @b_2("max_output_chars")
    val maxOutputChars: Int,
    @b_2("reference_image_count")
    val referenceImageCount: Int = 0
)
