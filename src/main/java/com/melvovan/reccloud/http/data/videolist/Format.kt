/*
 * Immutable record of one video format with its width, height and link.
 */
package com.melvovan.reccloud.http.data.videolist

data class Format(
    val type: String,              // 视频类型
    val width: Int,                 // 视频宽度
    val height: Int,                // 视频高度
    val url: String                // 视频链接
)
