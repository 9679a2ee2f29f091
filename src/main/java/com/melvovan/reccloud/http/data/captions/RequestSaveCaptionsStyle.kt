package com.melvovan.reccloud.http.data.captions

/**
 * Description: 保存字幕样式
 */
data class RequestSaveCaptionsStyle(
    var uniqid: String,
    var lang: String,
    var style: StyleData
)
