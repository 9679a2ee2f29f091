/*
 * Saved-captions reply holding the subtitle list with its language and state fields; Serializable.
 */
package com.melvovan.reccloud.http.data

import java.io.Serializable

data class ResponseSaveCaptions(
    var content: String,
    var lang: String,
    var source_lang: String,
    var state: Int,
    var subtitles: List<Subtitle>,
    var user_type: Int
) : Serializable
