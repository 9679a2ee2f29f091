/*
 * Holds the per-task results of a batch image create call; taskIds defaults to an empty list.
 */
package com.melvovan.reccloud.http.data.agent

import com.google.gson.annotations.SerializedName as FieldName

data class AgentImageBatchCreateResponse(
    /**
     * 返回任务id列表
     */
    @FieldName("task_ids")
    val taskIds: List<AgentImageBatchTaskCreateResult> = emptyList(),
)
