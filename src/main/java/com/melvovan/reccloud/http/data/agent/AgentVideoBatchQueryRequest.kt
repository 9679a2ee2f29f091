/*
 * Carries the task id strings whose status a batch query asks for.
 */
package com.melvovan.reccloud.http.data.agent

import com.google.gson.annotations.SerializedName as b_2

data class AgentVideoBatchQueryRequest(
    @b_2("task_ids") val taskIds: List<String>,
)
