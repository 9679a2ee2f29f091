package com.melvovan.reccloud.bean

import java.io.Serializable

/**
 * One caption line of the media preview: the text shown from start_time to end_time, both in
 * milliseconds of playback and both inclusive.
 */
data class PreviewCaption(
    var start_time: Long,
    var end_time: Long,
    var sub_text: String,
) : Serializable
