/*
 * All fields have defaults: language null, category and search empty, type 0.
 */
package com.melvovan.reccloud.http.data.textspeech

data class RequestTimbre(
    var language: String? = null,
    var category: String = "",
    var search: String = "",
    var type: Int = 0
)
