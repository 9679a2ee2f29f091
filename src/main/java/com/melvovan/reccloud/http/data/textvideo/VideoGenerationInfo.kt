/*
 * Wrapper whose single non-null property holds the VideoGeneration payload.
 */
package com.melvovan.reccloud.http.data.textvideo

data class VideoGenerationInfo(
    val video_generation: VideoGeneration
)
