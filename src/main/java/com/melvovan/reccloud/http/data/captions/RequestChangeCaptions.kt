/*
 * Carries a uniqid, a nullable language and an integer state together.
 */
package com.melvovan.reccloud.http.data.captions

data class RequestChangeCaptions(var uniqid: String, var lang: String?, var state: Int)
