package com.melvovan.reccloud.http.data.captions

import java.io.Serializable

/**
 * 字幕样式查询结果  lang 语言;  style 字幕样式;
 */
data class ResponseCheckCaptionsStyle(var lang: String, var style: ResponseStyleData?, var uniqid: String) :
    Serializable
