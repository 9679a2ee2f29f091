package com.melvovan.reccloud.http.data.textspeech

/**
 * language : 语言
 * text : 文字
 * text_language : 要朗读的语言
 * version : 模型版本
 */
data class RequestVTTimbre(
    var language: String,
    var text: String?,
    var text_language: String?,
    var version: Int?
)
