package com.melvovan.reccloud.http.data.captions

/**
 * Description: 获取字幕信息
 */
data class RequestGetCaptions(
    var uniqid: String,
    var lang: String?
)
