/*
 * Holds per-task creation results under the task_ids key, defaulting to an empty list.
 */
package com.melvovan.reccloud.http.data.agent

import com.google.gson.annotations.SerializedName as b_2

data class AgentVideoBatchCreateResponse(
    @b_2("task_ids") val taskIds: List<AgentVideoBatchTaskCreateResult> = emptyList(),
)
