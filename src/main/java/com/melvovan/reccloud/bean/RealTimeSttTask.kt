/*
 * Room entity stored in table ai_realtime_stt_tasks, one row per id.
 */
package com.melvovan.reccloud.bean

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id and fileId each read the current milliseconds separately, so their defaults can differ by a
 * millisecond.
 */
@Entity(tableName = "ai_realtime_stt_tasks")
data class RealTimeSttTask(
    @PrimaryKey
    var id: Long = System.currentTimeMillis(),
    var userId: String = "",
    var fileId: Long = System.currentTimeMillis(),
    var language: String = "",
    var taskId: String = "",
)
