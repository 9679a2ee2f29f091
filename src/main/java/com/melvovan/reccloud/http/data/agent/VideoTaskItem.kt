/*
 * One task's id and status, with an optional duration and a nested VideoTaskContent that holds the
 * video link.
 */
package com.melvovan.reccloud.http.data.agent

import com.google.gson.annotations.SerializedName as FieldName

data class VideoTaskItem(
    @FieldName("id")
    val id: String,
    @FieldName("status")
    val status: String,
    @FieldName("content")
    val content: VideoTaskContent? = null,
    @FieldName("duration")
    val duration: Int? = null,
)
