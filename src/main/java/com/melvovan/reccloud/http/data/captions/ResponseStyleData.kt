/*
 * Holds serializable text style values: font, size, bold, italic and underline flags, string
 * colours, alignment, position and an optional CssStyle.
 */
package com.melvovan.reccloud.http.data.captions

import java.io.Serializable

/**
 * The custom toString prints css_style through its own toString, and prints null when it is
 * absent.
 */
data class ResponseStyleData(
    var alignment: Int,
    var backcolor: String,
    var css_style: CssStyle?,
    var font: Int,
    var font_bold: Boolean,
    var font_color: String,
    var font_italic: Boolean,
    var font_size: Int,
    var font_underline: Boolean,
    var postion: Int
) : Serializable {

    // Colour values are shown quoted
    override fun toString(): String =
        "ResponseStyleData(alignment=$alignment, backcolor='$backcolor', css_style=$css_style, font=$font, " +
            "font_bold=$font_bold, font_color='$font_color', font_italic=$font_italic, font_size=$font_size, " +
            "font_underline=$font_underline, postion=$postion)"
}
