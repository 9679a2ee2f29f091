/*
 * Immutable group of Subtitle items plus a lang string and an integer state.
 */
package com.melvovan.reccloud.http.data.captions

import com.melvovan.reccloud.http.data.Subtitle

data class Subtitles(
    val subtitles: List<Subtitle>,
    val lang: String,
    val state: Int
)
