/*
 * Holds one speech-to-text task's state, progress, transcript, summary and bilingual texts, filled
 * from JSON by Gson.
 */
package com.melvovan.reccloud.http.data.speechtext

import java.io.Serializable
import com.google.gson.annotations.SerializedName as b_2

/**
 * b_2 is Gson's SerializedName, so summary, bilingual_content and bilingual_summary match JSON
 * keys by their own property names.
 */
data class SpeechTextInfoDetailedTranslate(
    @b_2("task_id") val taskId: String,
    @b_2("state") val state: Int,
    @b_2("progress") val progress: Int,
    @b_2("content") val content: String,
    val summary: String,
    val bilingual_content: String, //双语转译的文字稿
    val bilingual_summary: String, //双语摘要
) : Serializable
