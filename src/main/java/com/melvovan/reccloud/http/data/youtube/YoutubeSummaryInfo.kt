/*
 * Holds one YouTube summary record; Gson maps the keys task_id, has_subtitle and created_at onto
 * camel-case fields, and every other field uses its own name.
 */
package com.melvovan.reccloud.http.data.youtube

import com.google.gson.annotations.SerializedName

data class YoutubeSummaryInfo(
    @SerializedName("task_id")
    var taskId: String,
    var state: Int,
    var progress: Int,
    var title: String,
    var uniqid: String,
    var url: String,
    var content: String,
    var duration: Long,
    @SerializedName("has_subtitle")
    var hasSubtitle: Int,
    @SerializedName("created_at")
    var createdAt: Int,
    var type: Int,
    var origin_type: Int
)
