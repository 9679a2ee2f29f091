/*
 * Mutable record of one entry with content, title, task id, status, duration and Long timestamps.
 */
package com.melvovan.reccloud.http.data.speechtext

data class ItemRealTimeSTT(
    var content: String,
    var created_at: Long,
    var recognition_completed: Int,
    var id: Long,
    var task_id: String,
    var title: String,
    var status: Int,
    var total_duration: Long,
    var updated_at: Long
)
