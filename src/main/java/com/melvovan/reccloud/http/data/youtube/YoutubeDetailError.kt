/*
 * Carries a status code and message, nested as YoutubeDetail's error.
 */
package com.melvovan.reccloud.http.data.youtube

data class YoutubeDetailError(
    var status: Int,
    var message: String
)
