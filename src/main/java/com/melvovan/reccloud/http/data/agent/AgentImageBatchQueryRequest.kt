/*
 * Sends task ids under the task_ids JSON key to query batch image tasks.
 */
package com.melvovan.reccloud.http.data.agent

import com.google.gson.annotations.SerializedName as FieldName

data class AgentImageBatchQueryRequest(
    /**
     * 任务ids
     */
    @FieldName("task_ids")
    val taskIds: List<String>,
)
