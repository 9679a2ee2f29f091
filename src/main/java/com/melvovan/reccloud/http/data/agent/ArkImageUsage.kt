/*
 * Holds image-generation usage counts that Gson reads from snake_case JSON keys; any count whose
 * key is missing stays null.
 */
package com.melvovan.reccloud.http.data.agent

import com.google.gson.annotations.SerializedName as FieldName

data class ArkImageUsage(
    @field:FieldName("generated_images")
    val generatedImages: Int? = null,
    @field:FieldName("output_tokens")
    val outputTokens: Int? = null,
    @field:FieldName("total_tokens")
    val totalTokens: Int? = null,
)
