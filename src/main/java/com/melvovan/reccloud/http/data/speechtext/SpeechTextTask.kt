/*
 * Wraps the task_id value returned for a speech-to-text task.
 */
package com.melvovan.reccloud.http.data.speechtext

import com.google.gson.annotations.SerializedName

data class SpeechTextTask(
    @SerializedName("task_id")
    var taskId: String,
)
