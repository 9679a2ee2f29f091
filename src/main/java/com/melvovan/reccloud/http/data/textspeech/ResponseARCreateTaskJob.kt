/*
 * Holds a task_id, file, duration, progress, state and three Long _at values.
 */
package com.melvovan.reccloud.http.data.textspeech

data class ResponseARCreateTaskJob(
    var task_id: String,
    var file: String,
    var duration: Long,
    var progress: Int,
    var state: Int,
    var created_at: Long,
    var processed_at: Long,
    var completed_at: Long
)
