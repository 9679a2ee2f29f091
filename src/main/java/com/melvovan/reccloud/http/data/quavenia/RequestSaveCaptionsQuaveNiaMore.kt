package com.melvovan.reccloud.http.data.quavenia

import com.melvovan.reccloud.http.data.SubtitleMoreVoice

/**
 * 保存字幕到成任务
 * @property type 保存类型
 * @property subtitles SubtitleMoreVoice
 */
data class RequestSaveCaptionsQuaveNiaMore(
    var type:Int,
    val subtitles: List<SubtitleMoreVoice>
)
