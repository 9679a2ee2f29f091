/*
 * Pairs a uniqid with a language; unlike RequestChangeCaptions, the language here is non-null.
 */
package com.melvovan.reccloud.http.data.captions

data class RequestCheckCaptionsStyle(var uniqid: String, var lang: String)
