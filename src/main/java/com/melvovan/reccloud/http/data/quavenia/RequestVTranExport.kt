/*
 * Names the task to export, with video_slow_down defaulting to zero.
 */
package com.melvovan.reccloud.http.data.quavenia

data class RequestVTranExport(
    var task_id: String,
    var video_slow_down: Int = 0,
)
