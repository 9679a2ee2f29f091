/*
 * Holds a created task's id, type, state, progress and optional uniqid.
 */
package com.melvovan.reccloud.http.data.quavenia

data class ResponseVTCreateTaskJob(
    var task_id: String,
    var task_type: Int,
    var state: Int,
    var progress: Int,
    var uniqid: String?
)
