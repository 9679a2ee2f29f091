/*
 * Describes one dance style: id, name, image and video URLs, with its duration kept as a String
 * rather than a number.
 */
package com.melvovan.reccloud.http.data.dancy

import java.io.Serializable

data class DanceStyleItem(
    var id: Long,
    var name: String,
    var image_url: String,
    var video_url: String,
    var video_duration: String,
): Serializable
