/*
 * Create-task request body in which uniqid and images are required and every other option is
 * nullable, defaulting to null. FieldName maps Kotlin names to snake_case JSON keys, and Gson by
 * default leaves null fields out, so unset options are absent from the JSON.
 */
package com.melvovan.reccloud.http.data.quaverio

import com.google.gson.annotations.SerializedName as FieldName

data class QuaveRioCreateRequest(
    val uniqid: String,
    val images: List<QuaveRioResource>,
    val prompt: String? = null,
    @FieldName("aspect_ratio")
    val aspectRatio: String? = null,
    val resolution: String? = null,
    @FieldName("remove_audio")
    val removeAudio: Boolean? = null,
    val payload: String? = null,
    @FieldName("meta_data")
    val metaData: String? = null,
    @FieldName("callback_url")
    val callbackUrl: String? = null
)
