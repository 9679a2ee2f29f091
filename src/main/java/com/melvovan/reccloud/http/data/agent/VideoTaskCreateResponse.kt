/*
 * Holds a single string id that Gson reads from the JSON key id.
 */
package com.melvovan.reccloud.http.data.agent

import com.google.gson.annotations.SerializedName as FieldName

data class VideoTaskCreateResponse(
    @FieldName("id")
    val id: String,
)
