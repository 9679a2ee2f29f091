/*
 * Describes one task job: its file, duration, progress, state and creation, processing and
 * completion times.
 */
package com.melvovan.reccloud.http.data.textvideo

data class ResponseTVCreateTaskJob(
    var task_id: String, // 任务id
    var file: String,
    var uniqid: String?,
    var duration: Long,
    var progress: Int, // 进度值
    var state: Int,// 任务状态
    var created_at: Long, // 创建时间
    var processed_at: Long,
    var completed_at: Long// 完成时间
)
