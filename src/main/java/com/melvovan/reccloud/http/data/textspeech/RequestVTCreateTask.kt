package com.melvovan.reccloud.http.data.textspeech

/**
 * filename : 音频文件名
 * language : 语言
 * uniqid : 目标文件
 * url : 音频文件的http链接
 * voice : 音色标识
 */
data class RequestVTCreateTask(
    var uniqid: String?,
    var url: String?,
    var language: String,
    var voice: String,
    var filename: String?
)
