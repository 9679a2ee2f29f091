/*
 * Carries a single task id, which Gson reads from the JSON key task_id.
 */
package com.melvovan.reccloud.http.data.speechtext

import com.google.gson.annotations.SerializedName as FieldName

data class STTCardTaskResp(
    @FieldName("task_id")
    val taskId: String,
)
