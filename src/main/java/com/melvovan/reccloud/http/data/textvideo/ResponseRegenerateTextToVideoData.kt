/*
 * Carries the single task id nested in the regenerate response's data field.
 */
package com.melvovan.reccloud.http.data.textvideo

data class ResponseRegenerateTextToVideoData(
    val task_id:String
)
