/*
 * Holds one subtitle entry: its start and end values and its text.
 */
package com.melvovan.reccloud.http.data.youtube

data class YoutubeSubtitle(
    var start: Int,
    var end: Int,
    var text: String,
)
