/*
 * Models the reply to creating a batch image task for Gson, renaming snake_case keys; every field
 * has a default, so absent keys keep these values.
 */
package com.melvovan.reccloud.http.data.agent

import com.google.gson.annotations.SerializedName

data class AgentImageBatchTaskCreateResult(
    @SerializedName("task_id")
    val taskId: String? = null,
    val state: Int? = null,
    val code: Int? = null,
    val message: String? = null,
    @SerializedName("error_message")
    val errorMessage: String? = null,
    @SerializedName("prohibited_words")
    val prohibitedWords: List<String> = emptyList()
)
