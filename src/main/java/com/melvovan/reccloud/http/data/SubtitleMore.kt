/*
 * Extends the subtitle cue with speaker, voice and volume, which must all be given at
 * construction.
 */
package com.melvovan.reccloud.http.data

import java.io.Serializable

import com.google.gson.annotations.SerializedName as b_2

data class SubtitleMore(
    @b_2("start") var start: Long,
    @b_2("end") var end: Long,
    @b_2("text") var text: String,
    var speaker: String,
    var voice: String,
    var volume: Int,
    var uuid: String? = "",
) :
    Serializable
