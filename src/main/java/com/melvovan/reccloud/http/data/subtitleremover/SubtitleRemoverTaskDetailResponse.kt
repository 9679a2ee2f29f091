/*
 * Gson model of a single task's detail, where @FieldName maps snake_case JSON keys onto camelCase
 * properties. Only taskId and state are non-null; every other field is nullable and defaults to
 * null when built in Kotlin.
 */
package com.melvovan.reccloud.http.data.subtitleremover

import com.google.gson.annotations.SerializedName as FieldName

data class SubtitleRemoverTaskDetailResponse(
    @FieldName("task_id")
    val taskId: String,
    @FieldName("task_type")
    val taskType: Int? = null,
    val state: Int,
    val progress: Int? = null,
    val uniqid: String? = null,
    val title: String? = null,
    @FieldName("cover_url")
    val coverUrl: String? = null,
    @FieldName("original_url")
    val originalUrl: String? = null,
    @FieldName("output_url")
    val outputUrl: String? = null,
    @FieldName("output_uniqid")
    val outputUniqid: String? = null
)
