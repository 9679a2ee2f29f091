package com.melvovan.reccloud.http.data.quavenia

import com.melvovan.reccloud.http.data.SubtitleMoreVoice

/**
 * 请求保存字幕
 * @property type 保存类型
 * @property subtitles SubtitleMoreVoice
 */
data class RequestSaveCaptionsQuaveNia(
    var type: Int,
    val subtitles: List<SubtitleMoreVoice>
)
