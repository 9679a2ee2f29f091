/*
 * Bundles settings for creating a translation task, inheriting shared request fields from
 * CommonParams.
 */
package com.melvovan.reccloud.http.data.quavenia

import net.rentarex.CommonParams

/**
 * Callers must supply uniqid, target_lang, voice and speech_rate; voice and speech_rate accept
 * null.
 */
data class RequestVTranCreateTask(
    var uniqid: String,
    var origin_lang: String? = null,
    var target_lang: String,
    var recognition_type: Int = 0,
    var voice_type: Int = 0,
    var clone_level: Int = 0,
    var voice: String?,
    var speech_rate: String?,
    var volume: Int? = null,
    var speaker_identification: Int = 0,
    var subtitle_elimination: Int = 0,
    var elimination_boxs: List<SubtitleBox>? = null,
    var video_slow_down: Int = 0,
    var model_type: Int = 0,
) : CommonParams()
