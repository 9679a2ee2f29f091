/*
 * Holds one task's result from a batch status query, mapped from JSON by Gson, with snake_case
 * keys renamed to camelCase properties.
 */
package com.melvovan.reccloud.http.data.agent

import java.io.Serializable
import com.google.gson.annotations.SerializedName as FieldName

/**
 * Implements Serializable; only taskId has no default, so every other field is optional and null
 * when absent.
 */
data class AgentVideoBatchTaskQueryItem(
    @FieldName("task_id")
    val taskId: String,
    val state: Int? = null,
    val code: Int? = null,
    val message: String? = null,
    @FieldName("error_message")
    val errorMessage: String? = null,
    val progress: Int? = null,
    @FieldName("video_url")
    val videoUrl: String? = null,
    @FieldName("video_oss_object")
    val videoOssObject: String? = null
) : Serializable
