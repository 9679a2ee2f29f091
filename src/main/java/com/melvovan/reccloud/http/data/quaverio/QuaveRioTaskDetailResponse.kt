/*
 * Mirrors one task's detail as Gson reads it, mapping snake_case JSON keys onto camelCase
 * properties through the aliased SerializedName annotation.
 */
package com.melvovan.reccloud.http.data.quaverio

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only downloadProgress and downloadStatus are var, so they can be changed on an instance after
 * parsing; neither has a SerializedName alias.
 */
data class QuaveRioTaskDetailResponse(
    @b_2("task_id")
    val taskId: String = "",
    val state: Int = 0,
    val status: String? = null,
    val title: String? = null,
    val progress: Double = 0.0,
    val uniqid: String? = null,
    @b_2("video_url")
    val videoUrl: String? = null,
    @b_2("video_oss_object")
    val videoOssObject: String? = null,
    @b_2("third_task_id")
    val thirdTaskId: String? = null,
    @b_2("error_message")
    val errorMessage: String? = null,
    @b_2("created_at")
    val createdAt: Long = 0L,
    @b_2("updated_at")
    val updatedAt: Long = 0L,
    @b_2("completed_at")
    val completedAt: Long = 0L,
    var downloadProgress: Int = 0,
    var downloadStatus: Int = 0
)
