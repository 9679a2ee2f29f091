/*
 * Holds a task's id, type, state, progress and nullable uniqid as plain data.
 */
package com.melvovan.reccloud.http.data.textspeech

data class ResponseVTCreateTaskJob(
    var task_id: String,
    var task_type: Int,
    var state: Int,
    var progress: Int,
    var uniqid: String?
)
