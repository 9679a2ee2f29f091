package com.melvovan.reccloud.http.data.captions

/**
 * 字幕合并结果信息
 */
data class ResponseCaptionsMergeJob(
    var completed_at: String, var created_at: String?, var processed_at: String?,
    var process: String?, var progress: Int, var state: Int, var task_id: String,
    var file: String, val output_object: String, var filename: String
)
