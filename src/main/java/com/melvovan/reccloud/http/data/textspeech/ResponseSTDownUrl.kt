/*
 * Wraps one non-null url string, compared by value as a data class.
 */
package com.melvovan.reccloud.http.data.textspeech

data class ResponseSTDownUrl(
    var url: String
)
