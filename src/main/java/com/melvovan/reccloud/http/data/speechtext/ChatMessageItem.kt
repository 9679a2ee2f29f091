/*
 * Holds one chat message for display, flagged by whether the user sent it.
 */
package com.melvovan.reccloud.http.data.speechtext

import java.io.Serializable

/**
 * Only isStreaming can change after construction, and it starts as false.
 */
data class ChatMessageItem(
    val messageId: String,
    val content: String,
    val isUser: Boolean,
    val createdAt: Long,
    var isStreaming: Boolean = false,
) : Serializable
