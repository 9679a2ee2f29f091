/*
 * Request body asking for the status of several tasks by id.
 */
package com.melvovan.reccloud.http.data.agent

import com.google.gson.annotations.SerializedName as b_2

data class AgentVideoV1BatchQueryRequest(
    @b_2("task_ids")
    val taskIds: List<String>
)
