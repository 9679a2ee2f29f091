/*
 * Serializable pairing of one content string with the voice, character, rate and volume used for
 * it, plus an optional TimbreItem defaulting to null.
 */
package com.melvovan.reccloud.http.data.textspeech

import java.io.Serializable

data class ContentsMultip(
    var content: String,
    var voice: String,
    var character: String,
    var rate: Float,
    var volume: Int,
    var timbreItem: TimbreItem? = null,
) : Serializable
