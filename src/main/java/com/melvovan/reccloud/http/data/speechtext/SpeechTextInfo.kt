/*
 * Describes one speech-to-text task as Gson decodes it, covering its created, processed and
 * completed times, duration, progress, state, type, source language, file link, results, text and
 * summary.
 */
package com.melvovan.reccloud.http.data.speechtext

import java.io.Serializable

import com.google.gson.annotations.SerializedName as b_2

/**
 * Each property carries the SerializedName annotation, imported as b_2, so Gson reads its
 * snake_case JSON key into the camelCase name, and Serializable lets instances pass through Java
 * serialization.
 */
data class SpeechTextInfo(
    @b_2("completed_at")
    val completedAt: Int,  // 任务完成时间
    @b_2("created_at")
    val createdAt: Int,    // 任务创建时间
    @b_2("duration")
    val duration: Int,     // 时长
    @b_2("file")
    val file: String,      // 文件链接
    @b_2("processed_at")
    val processedAt: Int,
    @b_2("progress")
    val progress: Int,     // 任务进度
    @b_2("result")
    val result: List<Result>,
    @b_2("source_language")
    val sourceLanguage: String, // 源语言
    @b_2("state")
    val state: Int,        // 任务状态
    @b_2("task_id")
    val taskId: String,
    @b_2("type")
    val type: Int,          // 任务类型
    @b_2("text")
    val text:String,   //内容
    @b_2("summary")
    val summary:String, //音频总结
):Serializable
