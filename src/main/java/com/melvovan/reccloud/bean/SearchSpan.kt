/*
 * Holds a character style with its start–end range and index, plus a parent style and flags.
 */
package com.melvovan.reccloud.bean

import android.text.style.CharacterStyle

data class SearchSpan(
    var span: CharacterStyle?,
    var start: Int,
    var end: Int,
    var index: Int,
    var fSpan: CharacterStyle? = null,//父Span
    var select: Boolean = false,
    var isTranslated: Boolean = false,
)
