/*
 * Serializable voice and character settings with rate and volume, plus an optional TimbreItem that
 * is null by default.
 */
package com.melvovan.reccloud.http.data.textspeech

import java.io.Serializable

data class CharactersMultip(
    var voice: String,
    var character: String,
    var rate: Float,
    var volume: Int,
    var timbreItem: TimbreItem? = null,
) : Serializable
