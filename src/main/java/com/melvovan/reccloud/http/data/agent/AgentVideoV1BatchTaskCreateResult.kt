/*
 * Outcome of creating one task in a batch: an optional task id, state, code and messages, and any
 * prohibited words, empty by default.
 */
package com.melvovan.reccloud.http.data.agent

import com.google.gson.annotations.SerializedName as b_2

data class AgentVideoV1BatchTaskCreateResult(
    @b_2("task_id")
    val taskId: String? = null,
    val state: Int? = null,
    val code: Int? = null,
    val message: String? = null,
    @b_2("error_message")
    val errorMessage: String? = null,
    @b_2("prohibited_words")
    val prohibitedWords: List<String> = emptyList()
)
