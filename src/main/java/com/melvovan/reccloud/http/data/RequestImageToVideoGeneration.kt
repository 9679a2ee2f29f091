/*
 * Request body for an image-to-video generation call; resource_id is the only field without a
 * default.
 */
package com.melvovan.reccloud.http.data

import app.util.LanguageUtils

/**
 * app_lang's default is computed anew for each instance built without that argument.
 */
data class RequestImageToVideoGeneration(
    val source: String = "android",
    val version: Int = 2,
    val template_id: String = "",
    val prompt: String = "",
    val resource_id: String,
    val resolution: Int = 1,
    val aspect_ratio: Int = 0,
    val watermark_enabled: Boolean = true,
    val clip_duration: Int = 5,
    val audio: Boolean = true,
    val return_prohibited_words: Int = 1,
    val app_lang: String = LanguageUtils.getTranslationLanguage(),
)
