/*
 * Describes one conversation entry from JSON; Gson maps the snake_case keys, while title and state
 * keep their own names, and the latest message id may be null.
 */
package com.melvovan.reccloud.http.data.aivideo

import com.google.gson.annotations.SerializedName as b_2

data class AIVideoConversationItem(
    @field:b_2("conversation_id")
    val conversationId: String = "",
    val title: String = "",
    val state: Int = 0,
    @field:b_2("latest_message_id")
    val latestMessageId: String? = null,
    @field:b_2("created_at")
    val createdAt: Long = 0L,
    @field:b_2("updated_at")
    val updatedAt: Long = 0L,
)
