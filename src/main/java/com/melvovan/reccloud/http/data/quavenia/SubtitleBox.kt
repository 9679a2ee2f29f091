package com.melvovan.reccloud.http.data.quavenia

import androidx.annotation.Keep
import java.io.Serializable

/**
 * An area of the source video to erase, in video pixels: x and y of the top-left corner, its
 * width and height, and type 0 for a subtitle or 1 for a logo or watermark. Sent as JSON in the
 * tasks' elimination_boxs.
 */
@Keep
data class SubtitleBox(
    var x: Int = 0,
    var y: Int = 0,
    var width: Int = 0,
    var height: Int = 0,
    var type: Int = 0
) : Serializable
