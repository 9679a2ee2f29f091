/*
 * Has the same style fields as ResponseStyleData minus css_style, in a different order, so their
 * componentN functions do not line up.
 */
package com.melvovan.reccloud.http.data.captions

data class StyleData(
    var font: Int,
    var font_size: Int,
    var font_color: String,
    var backcolor: String,
    var postion: Int,
    var font_bold: Boolean,
    var font_italic: Boolean,
    var font_underline: Boolean,
    var alignment: Int
)
