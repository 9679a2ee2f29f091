/*
 * Pairs the JSON task_id key with that task's title string.
 */
package com.melvovan.reccloud.http.data.subtitleremover

import com.google.gson.annotations.SerializedName

data class SubtitleRemoverTitleResponse(
    @SerializedName("task_id")
    val taskId: String,
    val title: String,
)
