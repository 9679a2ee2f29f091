/*
 * Pairs a task id with its text segments, and Gson maps the fields to the keys task_id and
 * text_segments.
 */
package com.melvovan.reccloud.http.data.speechtext

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RealtimeSegmentsSaveReq(
    @SerializedName("task_id")
    var taskId: String,
    @SerializedName("text_segments")
    var textSegments: List<RealtimeTextSegments>
): Serializable
