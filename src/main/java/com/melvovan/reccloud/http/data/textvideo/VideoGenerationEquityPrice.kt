/*
 * Fixed integer prices for storyboard, text-to-image and three output resolutions, none defaulted.
 */
package com.melvovan.reccloud.http.data.textvideo

data class VideoGenerationEquityPrice(
    val storyboard: Int,
    val text_to_image: Int,
    val resolution_480p: Int,
    val resolution_720p: Int,
    val resolution_1080p: Int,
)
