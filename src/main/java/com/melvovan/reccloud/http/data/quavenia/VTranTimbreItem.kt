/*
 * Describes one voice option with its volume, speech rate, tag and icon.
 */
package com.melvovan.reccloud.http.data.quavenia

import androidx.annotation.Keep
import java.io.Serializable

/**
 * voice is the only nullable property, so callers must handle its absence.
 */
@Keep
data class VTranTimbreItem(
    var voice: String?,   //音色标识
    var volume: Int,  // 音量
    var speech_rate: Float, // 语速
    var voice_tag: String, // 音色标签
    var icon: String,  // 音色展示默认头像
) : Serializable
