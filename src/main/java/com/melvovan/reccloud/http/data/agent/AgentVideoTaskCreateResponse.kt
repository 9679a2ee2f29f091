/*
 * Holds a task identifier parsed from the JSON key task_id.
 */
package com.melvovan.reccloud.http.data.agent

import com.google.gson.annotations.SerializedName

data class AgentVideoTaskCreateResponse(
    @SerializedName("task_id")
    val taskId: String,
)
