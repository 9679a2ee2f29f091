/*
 * Maps the task_id key of a task creation reply to taskId.
 */
package com.melvovan.reccloud.http.data.agent

import com.google.gson.annotations.SerializedName

data class AgentImageTaskCreateResponse(
    @SerializedName("task_id")
    val taskId: String
)
