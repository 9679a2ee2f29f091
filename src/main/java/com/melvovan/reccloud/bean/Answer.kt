/*
 * Response payload mapped by Gson, with SerializedName imported under the alias b_2.
 */
package com.melvovan.reccloud.bean

import com.google.gson.annotations.SerializedName as b_2

data class Answer(
    @field:b_2("conversation_id") val conversationId: String,
    @field:b_2("state") val state: Int,
    @field:b_2("task_id") val taskId: String,
    @field:b_2("text") val text: String,
    @field:b_2("usage_completion_tokens") val usageCompletionTokens: Int,
    @field:b_2("usage_prompt_tokens") val usagePromptTokens: Int,
    @field:b_2("usage_total_tokens") val usageTotalTokens: Int
)
