/*
 * Holds one timed piece of recognized speech text, with snake_case JSON keys mapped through Gson
 * annotations.
 */
package com.melvovan.reccloud.http.data.speechtext

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

data class RealtimeTextSegments(
    @field:b_2("start_time") var startTime: Long,
    @field:b_2("end_time") var endTime: Long,
    @field:b_2("raw_text") var rawText: String,
    @field:b_2("is_final") var final: Boolean
) : Serializable
