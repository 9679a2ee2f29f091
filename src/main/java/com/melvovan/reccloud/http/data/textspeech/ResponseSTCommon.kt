/*
 * Pairs a non-null task_id with a prohibited_words list that may be null.
 */
package com.melvovan.reccloud.http.data.textspeech

data class ResponseSTCommon(
    var prohibited_words: List<String>?,
    var task_id: String
)
