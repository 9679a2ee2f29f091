/*
 * Carries the same voice, character, rate and volume fields as CharactersMultip, but with no
 * timbre field.
 */
package com.melvovan.reccloud.http.data.textspeech

import java.io.Serializable

data class CharactersMultipWithoutTimbre(
    var voice: String,
    var character: String,
    var rate: Float,
    var volume: Int,
) : Serializable
