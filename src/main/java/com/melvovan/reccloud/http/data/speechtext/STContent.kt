/*
 * Mutable text entry with a uuid, timing and an optional speaker. Its color defaults to a value
 * parsed from a fixed hex string when none is passed.
 */
package com.melvovan.reccloud.http.data.speechtext

import android.graphics.Color
import java.io.Serializable

data class STContent(
    var uuid: String,
    var end: Int,
    var start: Int,
    var text: String,
    var speaker: String?,
    var color: Int = Color.parseColor("#8DC0FD"),
) : Serializable
