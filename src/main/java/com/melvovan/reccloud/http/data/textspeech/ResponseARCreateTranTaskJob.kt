/*
 * Holds language and content strings plus integer progress and state values.
 */
package com.melvovan.reccloud.http.data.textspeech

data class ResponseARCreateTranTaskJob(
    var language: String,
    var content: String,
    var progress: Int,
    var state: Int
)
