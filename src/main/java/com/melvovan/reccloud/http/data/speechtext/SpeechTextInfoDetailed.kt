/*
 * Holds one detailed speech-to-text record read from JSON with Gson, whose SerializedName
 * annotation is imported under the alias b_2 to map snake_case keys such as task_id onto camelCase
 * properties.
 */
package com.melvovan.reccloud.http.data.speechtext

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

/**
 * Properties declared var can be reassigned after parsing, while result, speakers and questions
 * are nullable and need null checks. Java serialization of an instance also requires every nested
 * type, such as Translation and SpeechTextContent, to be serializable.
 */
data class SpeechTextInfoDetailed(
    val id: Int,

    @b_2("task_id")
    val taskId: String,

    var title: String,

    val cover: String,

    @b_2("duration")
    val duration: Long,

    @b_2("content")
    var content: String,

    @b_2("source_language")
    val sourceLanguage: String,

    @b_2("state")
    val state: Int,

    @b_2("progress")
    val progress: Int,

    @b_2("created_at")
    val createdAt: String,

    @b_2("updated_at")
    val updatedAt: String,

    var translation: Translation,

    @b_2("url")
    val url: String,

    @b_2("polish_text")
    var polishText: String,

    var paragraph: String,

    @b_2("summary")
    var summary: String,

    @b_2("result") val result: List<Result>?,

    @b_2("summary_type")
    var summaryType: Int,

    @b_2("polish_type")
    var polishType: Int,

    var retry_times: Int,

    var truncation_at: Int,

    var file_ext: String,

    var file_size: Long,

    var source_type: Int,

    var speaker_identification: Int,

    var speakers: List<STspeakers>?,

    var origin_contents: List<SpeechTextContent>,

    var polish_contents: List<SpeechTextContent>,

    var summary_contents: List<SummaryContent>,

    var translations: STTTranslations,

    var questions: List<String>?

) : Serializable
