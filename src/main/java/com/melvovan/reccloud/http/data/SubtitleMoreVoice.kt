/*
 * Subtitle cue whose fields after text all have defaults, so only timing and text are required.
 */
package com.melvovan.reccloud.http.data

import java.io.Serializable

import com.google.gson.annotations.SerializedName as b_2

data class SubtitleMoreVoice(
    @b_2("start") var start: Long,
    @b_2("end") var end: Long,
    @b_2("text") var text: String,
    var speaker: String = "",
    var voiceName: String = "",
    var voice: String = "",
    var volume: Int = 100,
    var icon: String = "",
    var uuid: String? = "",
) :
    Serializable
