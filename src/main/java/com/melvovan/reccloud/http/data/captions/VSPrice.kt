/*
 * Holds four immutable integer prices, one per subtitle operation.
 */
package com.melvovan.reccloud.http.data.captions

data class VSPrice(
    val subtitle_recognition: Int,
    val subtitle_translation: Int,
    val subtitle_elimination: Int,
    val subtitle_elimination_advanced: Int,
)
