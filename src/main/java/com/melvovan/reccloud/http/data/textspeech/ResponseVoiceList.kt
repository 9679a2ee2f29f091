/*
 * Holds the voice category names, and the list itself may be null.
 */
package com.melvovan.reccloud.http.data.textspeech

data class ResponseVoiceList(
    var categories: MutableList<String>?
)
