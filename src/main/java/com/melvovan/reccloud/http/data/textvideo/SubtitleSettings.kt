/*
 * Holds subtitle styling and placement options as one immutable value, with switches, a preset,
 * alignment and position, font settings, background and stroke.
 */
package com.melvovan.reccloud.http.data.textvideo

/**
 * Only enable_reverse_order has a default (0), so every other field must be given on construction;
 * the generated copy() makes a variant with one setting changed.
 */
data class SubtitleSettings(
    val enable_subtitle: Int ,
    val enable_reverse_order: Int = 0,
    val preset_style:Int ,
    val alignment: Int,
    val position: Int,
    val vertical_position: Int,
    val font: Int,
    val font_color: String,
    val font_size: Int,
    val font_bold: Boolean,
    val font_italic: Boolean,
    val font_underline: Boolean,
    val letter_spacing: Float,
    val enable_bg: Boolean,
    val backcolor: String,
    val enable_stroke: Boolean,
    val stroke_color: String,
    val stroke_width: Int,
)
