/*
 * Carries a non-null task_id plus prohibited_words and estimated_time, either of which may be
 * null.
 */
package com.melvovan.reccloud.http.data.textspeech

data class ResponseMulSTCommon(
    var prohibited_words: List<String>?,
    var estimated_time: Long?,
    var task_id: String
)
