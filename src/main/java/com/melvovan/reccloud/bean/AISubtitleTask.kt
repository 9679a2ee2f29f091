/*
 * Room entity for the ai_subtitle_tasks table, with one subtitle task per row.
 */
package com.melvovan.reccloud.bean

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Both id and fileId default to the creation time in epoch milliseconds unless they are set
 * explicitly.
 */
@Entity(tableName = "ai_subtitle_tasks")
data class AISubtitleTask(
    @PrimaryKey
    var id: Long = System.currentTimeMillis(),
    var userId: String = "",
    var fileId: Long = System.currentTimeMillis(),
    var language: String = "",
    var truncatedAt: Int = 0,
    var taskId: String = "",
    var subtitleElimination: Int = 0,
    var eliminationBoxs: String = "",
    var modelType: Int = 0,
)
