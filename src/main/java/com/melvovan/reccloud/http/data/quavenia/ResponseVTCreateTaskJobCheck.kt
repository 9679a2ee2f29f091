/*
 * Holds one check result for a task job as a mutable, Java-serializable data class, with ids,
 * state and progress, voice settings, subtitles in two languages, and optional audio and styling.
 */
package com.melvovan.reccloud.http.data.quavenia

import com.melvovan.reccloud.http.data.Subtitle
import com.melvovan.reccloud.http.data.SubtitleMore
import java.io.Serializable

/**
 * Serializing an instance requires every non-null nested value, including the subtitle lists and
 * style object, to be serializable as well, otherwise writeObject throws NotSerializableException.
 */
data class ResponseVTCreateTaskJobCheck(
    var mp_task_id: String,
    var task_id: String,
    var state: Int,
    var progress: Int,
    var voice: String,
    var volume: Int,
    var speech_rate: Float,
    var origin_lang: String,
    var origin_subtitles: List<Subtitle>?,
    var translation_lang: String,
    var translation_subtitles: List<SubtitleMore>?,
    var speaker_identification: Int?,
    var title: String,
    var duration: Long,

    var audio_url: String?,
    var subtitle_styles: ResponseStyleDataVTran?, //字幕样式
    var step: Int,
) :
    Serializable
