/*
 * Room stores each task as a row in subtitle_remove_tasks, keyed by id.
 */
package com.melvovan.reccloud.bean

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Both id and fileId default to the current time in milliseconds when the object is constructed.
 */
@Entity(tableName = "subtitle_remove_tasks")
data class SubtitleRemoveTask(
    @PrimaryKey
    var id: Long = System.currentTimeMillis(),
    var userId: String = "",
    var fileId: Long = System.currentTimeMillis(),
    var removeModelType: Int = 0,
    var removeItems: String = ""
)
