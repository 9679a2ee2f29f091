/*
 * Holds three non-null strings: a uri, a title and a url.
 */
package com.melvovan.reccloud.http.data.videolist

data class OSSUri(
    val uri: String,
    val title: String,
    val url: String
)
