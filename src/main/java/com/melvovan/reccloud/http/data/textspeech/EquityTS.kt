package com.melvovan.reccloud.http.data.textspeech

/**
 * Every field has a default so a no-arg constructor exists; a payload missing limit_word_count reads as 1000.
 */
data class EquityTS(
    val limit: Int = 0,
    val used: Int = 0,
    val price: Int = 0,
    val limit_word_count: Int = 1000
) {


}
