/*
 * Models a single-task query reply; unlike the batch item, every field is non-nullable and has no
 * default.
 */
package com.melvovan.reccloud.http.data.agent

import com.google.gson.annotations.SerializedName

data class AgentImageTaskQueryResponse(
    @SerializedName("task_id")
    val taskId: String,
    val state: Int,
    val progress: Int,
    val data: AgentImageTaskResultData
)
