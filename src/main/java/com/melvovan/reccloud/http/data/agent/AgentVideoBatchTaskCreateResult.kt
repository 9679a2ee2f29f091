/*
 * Reports the outcome of creating one task: its id, state, code and messages, each optional.
 */
package com.melvovan.reccloud.http.data.agent

import com.google.gson.annotations.SerializedName as b_2

/**
 * Unlike the other fields, prohibitedWords defaults to an empty list rather than null.
 */
data class AgentVideoBatchTaskCreateResult(
    @b_2("task_id") val taskId: String? = null,
    val state: Int? = null,
    val code: Int? = null,
    val message: String? = null,
    @b_2("error_message") val errorMessage: String? = null,
    @b_2("prohibited_words") val prohibitedWords: List<String> = emptyList(),
)
