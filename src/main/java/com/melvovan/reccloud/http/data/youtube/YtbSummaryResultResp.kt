/*
 * Carries a task's state, progress and summary; Gson maps task_id to taskId.
 */
package com.melvovan.reccloud.http.data.youtube

import com.google.gson.annotations.SerializedName

data class YtbSummaryResultResp(
    @SerializedName("task_id")
    var taskId: String,
    var state: Int,
    var progress: Int,
    var summary: String,
)
