/*
 * Reports a dance creation job by task_id and uniqid, with integer state and progress.
 */
package com.melvovan.reccloud.http.data.dancy

data class ResponseDanceCreateTaskJob(
    var task_id: String,
    var state: Int,
    var progress: Int,
    var uniqid: String
)
