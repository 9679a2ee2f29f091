package com.melvovan.reccloud.http.data.textspeech

/**
 * Wraps one non-null story string, compared by value as a data class.
 */
data class ResponseStoryCommon(
    var story: String
)
