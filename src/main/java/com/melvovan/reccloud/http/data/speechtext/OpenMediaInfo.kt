/*
 * Groups three mutable, non-null strings: title, uri and url.
 */
package com.melvovan.reccloud.http.data.speechtext

data class OpenMediaInfo(
    var title: String,
    var uri: String,
    var url: String
)
