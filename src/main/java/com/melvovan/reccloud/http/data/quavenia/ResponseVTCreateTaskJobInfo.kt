/*
 * Holds one task's data as a mutable record: an ID, state and progress codes, original and
 * translated subtitle lists, voice and audio settings, and media URLs. It has no logic beyond what
 * a Kotlin data class generates.
 */
package com.melvovan.reccloud.http.data.quavenia

import com.melvovan.reccloud.http.data.Subtitle
import com.melvovan.reccloud.http.data.SubtitleMore

/**
 * Only origin_lang, origin_subtitles, size, enable_subtitle and slow_down_rate have defaults
 * (null, null, 0, 1, 1.0f). Every other parameter must be passed, even the nullable ones. task_id
 * and slow_down_audio_url are the only Strings that cannot be null.
 */
data class ResponseVTCreateTaskJobInfo(
    var task_id: String,
    var state: Int,
    var progress: Int?,
    var origin_lang: String? = null,
    var origin_subtitles: List<Subtitle>? = null,
    var translation_lang: String?,
    var translation_subtitles: List<SubtitleMore>?,
    var translation_task_type: Int?,
    var subtitle_styles: ResponseStyleDataVTran?,
    var voice: String?,
    var volume: Int?,
    var speech_rate: Float?,
    var title: String?,
    var duration: Long?,
    var sample_audio_url: String?,
    var uniqid: String?,
    var vod_url: String?,
    var size: Long = 0,
    var enable_subtitle: Int = 1,

    var audio_url: String?,
    var bgm_url: String?,
    var subtitle_changed: Int,
    var bgm_type: Int,
    var subtitle_type: Int,
    var resource_type: Int,
    var bgm_setting_enabled: Int,
    var video_slow_down: Int,
    var slow_down_audio_url: String,
    var slow_down_rate: Float = 1.0f

)
