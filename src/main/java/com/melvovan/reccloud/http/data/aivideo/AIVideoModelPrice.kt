/*
 * Pairs text-to-video and image-to-video price tables, each defaulting to empty.
 */
package com.melvovan.reccloud.http.data.aivideo

data class AIVideoModelPrice(
    val text2video: AIVideoResolutionPrice = AIVideoResolutionPrice(),
    val image2video: AIVideoResolutionPrice = AIVideoResolutionPrice(),
)
