/*
 * Holds eight immutable Long figures: a total, a max and one count per named feature.
 */
package com.melvovan.reccloud.bean

data class SummaryUser(
    val total: Long,
    val max: Long,
    val audio_recognition: Long,
    val audio_synthesis: Long,
    val audio_synthesis_multiple: Long,
    val subtitle: Long,
    val video_translation: Long,
    val video_generation: Long
)
