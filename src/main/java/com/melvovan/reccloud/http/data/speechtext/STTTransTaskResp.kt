/*
 * Holds a task id, integer state, type and language; only task_id is reassignable.
 */
package com.melvovan.reccloud.http.data.speechtext

data class STTTransTaskResp(
    var task_id: String,
    val state: Int,
    val type: Int,
    val language: String,
)
