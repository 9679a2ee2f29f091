/*
 * Pairs a prompt with its language; both must be passed and neither may be null.
 */
package com.melvovan.reccloud.http.data.textspeech

data class ResponseAIStoryIntelligent(
    var prompt: String,
    var language: String
)
