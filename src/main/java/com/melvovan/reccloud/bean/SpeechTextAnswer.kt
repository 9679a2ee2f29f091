/*
 * Gson's SerializedName is imported under an alias and used to map snake_case JSON keys.
 */
package com.melvovan.reccloud.bean

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only answer and text are declared nullable; conversationId, state and taskId are not.
 */
data class SpeechTextAnswer(
    @field: b_2("answer")
    val answer: PageAnswer?,
    @field: b_2("conversation_id")
    val conversationId: String,
    @field: b_2("state")
    val state: Int,
    @field: b_2("task_id")
    val taskId: String,
    @field: b_2("text")
    val text: String?
)
