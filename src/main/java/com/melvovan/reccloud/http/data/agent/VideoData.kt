/*
 * Gson fills this from one JSON video record; every field is nullable with a null default, so
 * missing keys stay null.
 */
package com.melvovan.reccloud.http.data.agent

import com.google.gson.annotations.SerializedName as FieldName

/**
 * duration, fileSize and progress are Int, so their JSON numbers must fit in 32 bits.
 */
data class VideoData(
    @FieldName("taskId")
    val taskId: String? = null,
    @FieldName("uniqid")
    val uniqid: String? = null,
    @FieldName("title")
    val title: String? = null,
    @FieldName("videoURL")
    val videoURL: String? = null,
    @FieldName("coverURL")
    val coverURL: String? = null,
    @FieldName("duration")
    val duration: Int? = null,
    @FieldName("fileSize")
    val fileSize: Int? = null,
    @FieldName("prompt")
    val prompt: String? = null,
    @FieldName("progress")
    val progress: Int? = null,
)
