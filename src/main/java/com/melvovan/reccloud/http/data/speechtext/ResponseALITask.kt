package com.melvovan.reccloud.http.data.speechtext

/**
 * Answer of VideoApi.createSpeechTextTask: the task_id of the speech-text (audio recognition)
 * task created again from an uploaded file's stored uniqid.
 */
data class ResponseALITask(
    var task_id: String
)
