/*
 * Pairs a language code with its title; both fields are mutable.
 */
package com.melvovan.reccloud.http.data.textvideo

data class ResponseVoiceLanguage(
    var code: String,
    var title: String,
)
