/*
 * Pairs a uniqid with an integer type code; neither may be null.
 */
package com.melvovan.reccloud.http.data.videolist

data class RequestFileCheck(
    val uniqid: String,
    val type: Int
)
