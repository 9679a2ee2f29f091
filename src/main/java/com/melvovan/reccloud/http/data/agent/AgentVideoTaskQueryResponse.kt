/*
 * Holds one video task's status as a query reports it: its id, numeric state, progress, code and
 * messages, the video and audio results each given as a URL and as a storage object, and three
 * timestamps.
 */
package com.melvovan.reccloud.http.data.agent

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

/**
 * Only taskId is required, and every other field is nullable with a null default, so callers must
 * handle absent values.
 */
data class AgentVideoTaskQueryResponse(
    @b_2("task_id")
    val taskId: String,
    val state: Int? = null,
    val progress: Int? = null,
    val code: Int? = null,
    val message: String? = null,
    @b_2("error_message")
    val errorMessage: String? = null,
    @b_2("video_url")
    val videoUrl: String? = null,
    @b_2("video_oss_object")
    val videoOssObject: String? = null,
    @b_2("audio_url")
    val audioUrl: String? = null,
    @b_2("audio_oss_object")
    val audioOssObject: String? = null,
    @b_2("created_at")
    val createdAt: Long? = null,
    @b_2("updated_at")
    val updatedAt: Long? = null,
    @b_2("completed_at")
    val completedAt: Long? = null
) : Serializable
