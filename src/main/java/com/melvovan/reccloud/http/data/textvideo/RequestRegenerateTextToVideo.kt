/*
 * Regeneration request for one task: version defaults to 2, return_prohibited_words to 1, and
 * style to empty.
 */
package com.melvovan.reccloud.http.data.textvideo

data class RequestRegenerateTextToVideo(
    val task_id: String,
    val text_prompt: String,
    val style: String = "",
    val version: Int = 2,
    val return_prohibited_words: Int = 1,
)
