package com.melvovan.reccloud.http.data.speechtext

/**
 * Outcome of VideoApi.createSpeechTextTask for the history list: [isSuccess] with the new
 * [taskId], or the failure's request [status], HTTP/sub [code] and [message].
 */
data class SpeechTextTaskResp(
    val isSuccess: Boolean,
    val taskId: String? = null,
    val status: Int = 0,
    val code: Int = 0,
    val message: String? = null
)
