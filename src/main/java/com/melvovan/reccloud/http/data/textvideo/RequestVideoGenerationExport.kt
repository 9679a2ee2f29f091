/*
 * Requests the export of the video from an existing task, identified by task_id.
 */
package com.melvovan.reccloud.http.data.textvideo

data class RequestVideoGenerationExport(
    var task_id: String,
    var watermark_enabled: Boolean = true,
    var return_prohibited_words: Int = 1
)
