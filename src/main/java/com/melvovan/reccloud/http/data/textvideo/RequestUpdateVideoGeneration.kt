/*
 * Holds optional changes to an existing video generation: subtitle settings, voice, subject and
 * volume.
 */
package com.melvovan.reccloud.http.data.textvideo

import com.melvovan.reccloud.http.data.quavenia.ResponseStyleDataVTran

/**
 * Every field defaults to null, so a caller fills in only the settings it changes.
 */
data class RequestUpdateVideoGeneration(
    // 字幕设定
    val subtitle_settings: ResponseStyleDataVTran? = null,

    // 声音id
    val voice: String? = null,

    // 视频主题描述
    val subject: String? = null,

    // 音量
    val volume: Int? = null

)
