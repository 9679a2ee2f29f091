/*
 * Carries a mutable list of uniqid strings, so one request can name several.
 */
package com.melvovan.reccloud.http.data.videolist

data class RequestDelVideo(
    val uniqids: MutableList<String>
)
