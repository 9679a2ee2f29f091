/*
 * Gson maps snake_case JSON keys onto camelCase properties through SerializedName, imported here
 * as FieldName.
 */
package com.melvovan.reccloud.http.data.textvideo

import com.google.gson.annotations.SerializedName as FieldName

data class OptimizedPromptItem(
    @FieldName("id") val id: Int = 0,
    @FieldName("style_label") val styleLabel: String? = null,
    @FieldName("prompt") val prompt: String? = null,
    @FieldName("core_focus") val coreFocus: String? = null
)
