/*
 * Gson-mapped message detail joining ids, model, input snapshot and generation result; keys
 * missing from the JSON keep the defaults, such as empty nested objects and zero timestamps.
 */
package com.melvovan.reccloud.http.data.aivideo

import com.google.gson.annotations.SerializedName as b_2

data class AIVideoMessageDetail(
    @b_2("message_id") val messageId: String = "",
    @b_2("conversation_id") val conversationId: String = "",
    val model: String? = null,
    val input: AIVideoInputSnapshot = AIVideoInputSnapshot(),
    val generation: AIVideoGeneration = AIVideoGeneration(),
    @b_2("created_at") val createdAt: Long = 0L,
    @b_2("updated_at") val updatedAt: Long = 0L,
)
