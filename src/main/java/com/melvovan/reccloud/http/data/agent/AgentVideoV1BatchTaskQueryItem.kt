/*
 * Holds one task's status record from a batch query of video tasks, read from JSON through Gson,
 * with the aliased SerializedName mapping snake_case keys onto camelCase properties.
 */
package com.melvovan.reccloud.http.data.agent

import java.io.Serializable

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only taskId is required; every other field is nullable and defaults to null, and unannotated
 * properties such as state, code and progress read keys matching their own names, while
 * Serializable lets instances pass through Java serialization.
 */
data class AgentVideoV1BatchTaskQueryItem(
    @b_2("task_id")
    val taskId: String,
    val state: Int? = null,
    val code: Int? = null,
    val message: String? = null,
    @b_2("error_message")
    val errorMessage: String? = null,
    val progress: Int? = null,
    @b_2("video_url")
    val videoUrl: String? = null,
    @b_2("video_oss_object")
    val videoOssObject: String? = null,
    @b_2("audio_url")
    val audioUrl: String? = null,
    @b_2("audio_oss_object")
    val audioOssObject: String? = null,
    @b_2("video_error_message")
    val videoErrorMessage: String? = null,
    @b_2("speech_error_message")
    val speechErrorMessage: String? = null,
    @b_2("created_at")
    val createdAt: Long? = null,
    @b_2("updated_at")
    val updatedAt: Long? = null,
    @b_2("completed_at")
    val completedAt: Long? = null,
) : Serializable
