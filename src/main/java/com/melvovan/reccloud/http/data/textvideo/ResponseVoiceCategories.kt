/*
 * Wraps a mutable list of voice category names as plain strings.
 */
package com.melvovan.reccloud.http.data.textvideo

data class ResponseVoiceCategories(
    val categories: MutableList<String>
)
