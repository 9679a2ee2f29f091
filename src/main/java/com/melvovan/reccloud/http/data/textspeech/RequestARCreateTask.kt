/*
 * Groups the settings of one task-creation request: volume, rate and background_music default to
 * null, but truncation_at has no default and must always be passed.
 */
package com.melvovan.reccloud.http.data.textspeech

data class RequestARCreateTask(
    var title: String,
    var textLange: String,
    var voice_language: String,
    var format: String,
    var voice: String,
    var text: String,
    var volume: Int? = null,
    var rate: Float? = null,
    var background_music: BgMusic? = null,
    var truncation_at:Int?
)
