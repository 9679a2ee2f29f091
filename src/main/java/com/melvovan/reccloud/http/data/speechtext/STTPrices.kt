/*
 * Holds five required integer price values, one for each named feature.
 */
package com.melvovan.reccloud.http.data.speechtext

data class STTPrices(
    val recognition: Int,
    val polish_advanced: Int,
    val speaker_identification_more: Int,
    val translation: Int,
    val translation_summary: Int,
)
