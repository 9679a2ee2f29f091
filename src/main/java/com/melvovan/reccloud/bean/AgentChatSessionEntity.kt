/*
 * Room entity holding one agent chat session per row, keyed by sessionId and owned by userId. Each
 * stage's state is stored as a JSON string that defaults to empty. The row also carries
 * bookkeeping fields: timestamps, the current stage, a title lock flag and a schema version.
 */
package com.melvovan.reccloud.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.melvovan.reccloud.R
import com.melvovan.reccloud.init.GlobalApplication

/**
 * Composite index ordered userId first, then updatedAt, so lookups filtering by user can also use
 * the time ordering.
 */
@Entity(
    tableName = "agent_chat_sessions",
    indices = [Index(value = ["userId", "updatedAt"])]
)
/**
 * Omitting title reads a string resource through appContext!!, which throws NullPointerException
 * if the application context is not yet set. The ColumnInfo defaults act in SQL, apart from these
 * Kotlin defaults.
 */
data class AgentChatSessionEntity(
    @PrimaryKey
    val sessionId: String,
    val userId: String,
    val title: String = GlobalApplication.appContext!!.getString(R.string.key_videoagent_newchat),
    val previewText: String = "",
    val createdAt: Long = System.currentTimeMillis(),
    val updatedAt: Long = System.currentTimeMillis(),
    val currentStage: String? = null,
    val baseConfigJson: String = "",
    val scriptJson: String = "",
    val characterImagesJson: String = "",
    val storyboardImagesJson: String = "",
    val voiceJson: String = "",
    val subtitleStyleJson: String = "",
    @ColumnInfo(defaultValue = "''")
    val promptScene: String = "",
    @ColumnInfo(defaultValue = "''")
    val pendingVideoGenerationPrompt: String = "",
    @ColumnInfo(defaultValue = "0")
    val titleLocked: Boolean = false,
    val schemaVersion: Int = 1
)
