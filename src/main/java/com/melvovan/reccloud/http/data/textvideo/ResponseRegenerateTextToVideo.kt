/*
 * Wraps a status code and message around data that carries a task id.
 */
package com.melvovan.reccloud.http.data.textvideo

data class ResponseRegenerateTextToVideo(
    val status: Int,
    val message: String,
    val data: ResponseRegenerateTextToVideoData
)
