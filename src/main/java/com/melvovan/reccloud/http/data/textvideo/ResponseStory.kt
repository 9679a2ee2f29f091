/*
 * Holds one story's copy-writing text with a numeric id defaulting to zero.
 */
package com.melvovan.reccloud.http.data.textvideo

data class ResponseStory(
    var copy_writing: String,
    var id: Int = 0
)
