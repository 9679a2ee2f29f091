/*
 * Carries only a task id, which Gson reads from the key task_id.
 */
package com.melvovan.reccloud.http.data.youtube

import com.google.gson.annotations.SerializedName

data class YtbSummaryCreateResp(
    @SerializedName("task_id")
    var taskId: String,
)
