/*
 * Price tables per generation mode; a mode absent from the data stays null, so callers must check.
 */
package com.melvovan.reccloud.http.data.textvideo

data class VideoGenerationEquityPriceV2(
    val text2video: VideoGenerationResolutionPrice? = null,
    val text2video_pro: VideoGenerationResolutionPrice? = null,
    val image2video: VideoGenerationResolutionPrice? = null
)
