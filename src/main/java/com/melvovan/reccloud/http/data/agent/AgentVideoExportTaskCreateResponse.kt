/*
 * Response to creating an export task, carrying only the new task's id.
 */
package com.melvovan.reccloud.http.data.agent

import com.google.gson.annotations.SerializedName as FieldName

/**
 * taskId is read from the task_id JSON key.
 */
data class AgentVideoExportTaskCreateResponse(
    @FieldName("task_id")
    val taskId: String
)
