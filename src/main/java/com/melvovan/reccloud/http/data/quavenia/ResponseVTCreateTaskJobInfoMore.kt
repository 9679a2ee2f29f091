/*
 * Holds one task's data: its state and progress, origin and translated subtitles, voice, audio and
 * background music settings, and slow-down options, as a mutable data class.
 */
package com.melvovan.reccloud.http.data.quavenia

import com.melvovan.reccloud.http.data.Subtitle
import com.melvovan.reccloud.http.data.SubtitleMore

/**
 * Only seven fields have defaults (enable_subtitle 1, video_slow_down 0, slow_down_rate 1F, plus
 * null ones), so callers must pass every other argument, even nullable ones. All fields are var,
 * so equals and hashCode change after mutation.
 */
data class ResponseVTCreateTaskJobInfoMore (
    var task_id: String,
    var state: Int,
    var progress: Int?,
    var origin_lang: String? = null,
    var origin_subtitles: List<Subtitle>? = null,
    var translation_lang: String?,
    var translation_subtitles: List<SubtitleMore>?,//可编辑字幕(含ASR)
    var translation_task_type: Int?,
    var subtitle_styles: ResponseStyleDataVTran?,
    var voice: String?,
    var volume: Int?,
    var speech_rate: Float?,
    var speakers: List<Speakers>? = null,
    var title: String?,
    var duration: Long?,
    var sample_audio_url: String?,
    var uniqid: String?,
    var vod_url: String?,//最终要生成的视频云地址
    var enable_subtitle: Int = 1,
    var audio_url: String?,
    var bgm_url: String?,
    var bgm_type: Int,
    var subtitle_changed: Int,//"0: 字幕轴无变化 、1: 有变化",
    var subtitle_type: Int,
    var resource_type: Int,
    var bgm_setting_enabled: Int,

    var video_slow_down: Int = 0,
    var slow_down_audio_url: String? = null,
    var slow_down_rate: Float = 1F

)
