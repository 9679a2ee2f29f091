/*
 * Room entity for one agent chat message, stored as a JSON string and linked to its parent session
 * row by sessionId.
 */
package com.melvovan.reccloud.bean

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting a session also deletes its messages, and the composite indices serve per-session
 * lookups by seq or updatedAt.
 */
@Entity(
    tableName = "agent_chat_messages",
    foreignKeys = [
        ForeignKey(
            entity = AgentChatSessionEntity::class,
            parentColumns = ["sessionId"],
            childColumns = ["sessionId"],
            onDelete = ForeignKey.CASCADE,
        )
    ],
    indices = [
        Index(value = ["sessionId", "seq"]),
        Index(value = ["sessionId", "updatedAt"])
    ],
)
/**
 * The message body is kept as text in itemJson, and schemaVersion defaults to 1.
 */
data class AgentChatMessageEntity(
    @PrimaryKey val messageId: String,
    val sessionId: String,
    val seq: Long,
    val createdAt: Long = System.currentTimeMillis(),
    val updatedAt: Long = System.currentTimeMillis(),
    val itemType: String,
    val itemJson: String,
    val schemaVersion: Int = 1,
)
