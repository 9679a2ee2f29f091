/*
 * Gson-mapped result of one video generation: task id, numeric state, progress, failure reason,
 * video URL and size.
 */
package com.melvovan.reccloud.http.data.aivideo

import com.google.gson.annotations.SerializedName as b_2

data class AIVideoGeneration(
    @b_2("task_id") val taskId: String? = null,
    val state: Int = 0,
    val progress: Int = 0,
    @b_2("fail_reason") val failReason: String? = null,
    @b_2("video_url") val videoUrl: String? = null,
    val size: Long? = null,
)
