/*
 * Pairs a required uniqid with two nullable languages; module defaults to "space" when omitted.
 */
package com.melvovan.reccloud.http.data.captions

data class RequestCaptionsMerge(
    var uniqid: String,
    var subtitleLang: String?,
    var subtitleSubtitleLang: String?,
    var module: String? = "space"
)
