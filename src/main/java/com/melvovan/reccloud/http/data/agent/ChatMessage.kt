package com.melvovan.reccloud.http.data.agent

import com.google.gson.annotations.SerializedName as FieldName
import java.util.UUID

/**
 * 聊天消息
 */
data class ChatMessage(
    @FieldName("role")
    val role: MessageRole,

    @FieldName("content")
    val content: String? = null,

    @FieldName("tool_calls")
    val toolCalls: List<ToolCall>? = null,

    @FieldName("tool_call_id")
    val toolCallId: String? = null,

    @FieldName("name")
    val name: String? = null,

    // 消息ID，默认随机生成
    val id: String = UUID.randomUUID().toString(),
    
    // 消息类型，默认为普通文本消息
    val messageType: MessageType = MessageType.TEXT,
    
    // 视频卡片数据
    val videoData: VideoData? = null
) {
    // 判断是否为用户消息
    fun isUser(): Boolean = role == MessageRole.USER
}
