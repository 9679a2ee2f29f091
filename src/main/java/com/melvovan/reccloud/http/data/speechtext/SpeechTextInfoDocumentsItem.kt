/*
 * Describes one document in a speech-to-text list: its task, title, cover, duration, transcript,
 * source language, state, progress and timestamps, read from JSON through the b_2 annotations.
 */
package com.melvovan.reccloud.http.data.speechtext

import java.io.Serializable
import com.google.gson.annotations.SerializedName as b_2

/**
 * The timestamps are kept as strings here, while SpeechTextNoteListItem keeps its timestamps as
 * Long values.
 */
data class SpeechTextInfoDocumentsItem(
    val id: Int,
    @b_2("task_id") val taskId: String,
    val title: String,
    val cover: String,
    @b_2("duration")
    val duration: Int,
    @b_2("content")
    val content: String,
    @b_2("source_language")
    val sourceLanguage: String,
    @b_2("state")
    val state: Int,
    @b_2("progress")
    val progress: Int,
    @b_2("updated_at")
    val updatedAt: String,
    @b_2("created_at")
    val createdAt: String,
) : Serializable
