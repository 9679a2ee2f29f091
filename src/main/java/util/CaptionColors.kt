package util

import app.agent.util.ColorUtils2

/** Alpha (0..1) of this "r,g,b,a" colour. */
fun String.rgbaToFloat(): Float = ColorUtils2.parseAlpha(this)

/** This "r,g,b,a" colour as "#RRGGBB"; a string that is no such colour ("null" of an unset style) stays as it is. */
fun String.preciseRgbFromAi(): String = ColorUtils2.parseOptionalColor(this)?.let { ColorUtils2.formatColor(this) } ?: this
