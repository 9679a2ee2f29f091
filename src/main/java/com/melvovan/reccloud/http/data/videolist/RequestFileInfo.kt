/*
 * Carries the same uniqid and type as RequestFileCheck, plus a lang string.
 */
package com.melvovan.reccloud.http.data.videolist

data class RequestFileInfo(
    val uniqid: String,
    val type: Int,
    val lang: String
)
