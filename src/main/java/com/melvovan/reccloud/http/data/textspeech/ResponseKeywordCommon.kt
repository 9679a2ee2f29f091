/*
 * Wraps one non-null keyword string, compared by value as a data class.
 */
package com.melvovan.reccloud.http.data.textspeech

data class ResponseKeywordCommon(
    var keyword: String
)
