/*
 * Gson-mapped callback settings: a body, a type and a URL, all declared as non-null strings.
 */
package com.pelnemex.common.oss.data

import com.google.gson.annotations.SerializedName as FieldName

data class Callback(
    @field:FieldName("body")
    val body: String,
    @field:FieldName("type")
    val type: String,
    @field:FieldName("url")
    val url: String
)
