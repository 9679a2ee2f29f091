/*
 * Gson model that carries only a task id, read from the task_id key.
 */
package com.melvovan.reccloud.http.data.subtitleremover

import com.google.gson.annotations.SerializedName as FieldName

data class SubtitleRemoverTaskIdResponse(
    @FieldName("task_id")
    val taskId: String
)
