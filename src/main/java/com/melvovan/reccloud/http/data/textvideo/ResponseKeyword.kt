/*
 * Holds one keyword subject string with a numeric id defaulting to zero.
 */
package com.melvovan.reccloud.http.data.textvideo

data class ResponseKeyword(
    var subject: String,
    var id: Int = 0
)
