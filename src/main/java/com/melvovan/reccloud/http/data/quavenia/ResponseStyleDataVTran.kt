/*
 * Holds one subtitle style setting as a serializable data class, covering font, stroke,
 * background, position and text decoration values.
 */
package com.melvovan.reccloud.http.data.quavenia

import java.io.Serializable

/**
 * Only enable_subtitle (default 1) and vertical_position (default 0) have defaults, so every other
 * field must be passed on construction; equals, hashCode and copy still cover all fields.
 */
data class ResponseStyleDataVTran(
    var enable_subtitle: Int = 1,
    var preset_style: Int,
    var font: Int,
    var font_size: Int,
    var font_color: String,
    var enable_stroke: Boolean,
    var stroke_color: String?,
    var stroke_width: Int,
    var enable_bg: Boolean,
    var backcolor: String?,
    var postion: Int,
    var font_bold: Boolean,
    var font_italic: Boolean,
    var font_underline: Boolean,
    var letter_spacing: Float,
    var vertical_position: Int = 0,
    var alignment: Int,
) : Serializable {

    /**
     * Replaces the generated string and leaves out enable_subtitle.
     */
    override fun toString(): String {
        return "ResponseStyleDataVTran(alignment=$alignment, enable_stroke='$enable_stroke', stroke_color=$stroke_color,  stroke_width='$stroke_width', enable_bg=$enable_bg,  backcolor='$backcolor', preset_style=$preset_style,  letter_spacing='$letter_spacing', vertical_position=$vertical_position, font=$font, font_bold=$font_bold, font_color='$font_color', font_italic=$font_italic, font_size=$font_size, font_underline=$font_underline, postion=$postion)"
    }
}
