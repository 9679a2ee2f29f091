/*
 * Per-resolution prices; a missing resolution defaults to zero rather than null.
 */
package com.melvovan.reccloud.http.data.textvideo

data class VideoGenerationResolutionPrice(
    val resolution_540p: Int = 0,
    val resolution_720p: Int = 0,
    val resolution_1080p: Int = 0
)
