/*
 * Holds two integer prices, one for translation and one for translation with summary.
 */
package com.melvovan.reccloud.http.data.speechtext

import java.io.Serializable

data class RealtimeSTTPrices(
    val translation: Int,
    val translation_summary: Int
): Serializable
