/*
 * Describes one task in a batch query reply: its state, error text, progress and output files,
 * which default to an empty list.
 */
package com.melvovan.reccloud.http.data.agent

import com.google.gson.annotations.SerializedName

data class AgentImageBatchTaskQueryItem(
    @SerializedName("task_id")
    val taskId: String,
    val state: Int? = null,
    val code: Int? = null,
    val message: String? = null,
    @SerializedName("error_message")
    val errorMessage: String? = null,
    val progress: Int? = null,
    val data: AgentImageTaskResultData = AgentImageTaskResultData()
)
