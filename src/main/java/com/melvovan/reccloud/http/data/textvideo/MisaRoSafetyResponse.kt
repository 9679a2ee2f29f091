/*
 * Gson model of a prompt safety verdict. Every parameter has a default, so Kotlin emits a no-arg
 * constructor and absent JSON keys keep these defaults.
 */
package com.melvovan.reccloud.http.data.textvideo

import com.google.gson.annotations.SerializedName

data class MisaRoSafetyResponse(
    @field:SerializedName("safe")
    val safe: Boolean = false,
    @field:SerializedName("category")
    val category: String? = null,
    @field:SerializedName("matched_segments")
    val matchedSegments: List<String>? = emptyList(),
    @field:SerializedName("assistant_reply")
    val assistantReply: String? = null,
    @field:SerializedName("parse_version")
    val parseVersion: String? = null
)
