/*
 * Immutable triple that pairs a ratio label with an Int value and an icon resource id.
 */
package com.melvovan.reccloud.bean

data class VideoAspectRatio(
    val ratio: String,
    val value: Int,
    val iconResId: Int
)
