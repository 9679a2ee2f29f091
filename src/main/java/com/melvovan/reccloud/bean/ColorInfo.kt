/*
 * Holds a mutable color value paired with a fixed integer color type.
 */
package com.melvovan.reccloud.bean

data class ColorInfo(
    var color: Int,
    val colorType: Int
)
