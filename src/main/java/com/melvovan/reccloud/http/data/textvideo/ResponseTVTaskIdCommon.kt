/*
 * Holds a task id plus an optional list of prohibited words, defaulting to null.
 */
package com.melvovan.reccloud.http.data.textvideo

data class ResponseTVTaskIdCommon(
    var task_id: String,
    var prohibited_words: List<String>? = null
)
