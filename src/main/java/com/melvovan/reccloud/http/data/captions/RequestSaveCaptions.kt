package com.melvovan.reccloud.http.data.captions

/**
 * Description: 保存字幕信息
 */
data class RequestSaveCaptions(
    var uniqid: String,
    val subtitles: List<Subtitles>
)
