package com.melvovan.reccloud.http.data.captions

import com.melvovan.reccloud.http.data.quavenia.ResponseStyleDataVTran
import java.io.Serializable

/**
 * 字幕样式查询结果  lang 语言;  style 字幕样式;
 */
data class ResponseCheckCaptionsStyleMul(var lang: String, var style: ResponseStyleDataVTran?, var uniqid: String) :
    Serializable
