/*
 * Batch create reply listing per-task create results, read from "task_ids", empty by default.
 */
package com.melvovan.reccloud.http.data.agent

import com.google.gson.annotations.SerializedName as b_2

data class AgentVideoV1BatchCreateResponse(
    @b_2("task_ids")
    val taskIds: List<AgentVideoV1BatchTaskCreateResult> = emptyList()
)
