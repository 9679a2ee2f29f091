/*
 * Serializable holder pairing a content string with voice, character, a Float rate and an Int
 * volume.
 */
package com.melvovan.reccloud.http.data.textspeech

import java.io.Serializable

data class ContentsMultipWithoutTimbre(
    var content: String,
    var voice: String,
    var character: String,
    var rate: Float,
    var volume: Int
) : Serializable
