package com.melvovan.reccloud.http.data.textspeech

/**
 * Only limit_word_count has a default, so a payload missing it reads as 1000.
 */
data class EquityTS(
    val limit: Int,
    val used: Int,
    val price: Int,
    val limit_word_count: Int = 1000
) {


}
