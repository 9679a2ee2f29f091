/*
 * Holds the editable fields of a realtime speech task as a Gson-mapped body. Every property is
 * nullable and defaults to null, so a caller can build a request with only the fields it sets.
 */
package com.melvovan.reccloud.http.data.speechtext

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

/**
 * The annotations sit on the backing fields, where Gson reads the JSON names. Key points and
 * origin contents must also be Serializable for Java serialization of this object to succeed.
 */
data class RealtimeTaskUpdateReq(
    @field:b_2("title") var title: String? = null,
    @field:b_2("uniqid") var uniqid: String? = null,
    @field:b_2("selected_language_origin") var selected_language_origin: List<String>? = null,
    @field:b_2("selected_language_realtime_summary") var selected_language_realtime_summary: List<String>? = null,
    @field:b_2("keywords") var keywords: List<String>? = null,
    @field:b_2("key_points") var key_points: List<RealtimeKeyPoint>? = null,
    @field:b_2("origin_contents") var origin_contents: List<RealTimeSTTContent>? = null,
    @field:b_2("summary_content") var summary_content: String? = null
) : Serializable
