/*
 * Holds a task's id, state, progress, type, cover and optional file.
 */
package com.melvovan.reccloud.http.data.textvideo

data class ResponseVideoToVideoResultData(
    val task_id:String,
    val state: Int,
    val progress: Int,
    val file: String?="",
    val cover:String,
    val task_type: Int
)
