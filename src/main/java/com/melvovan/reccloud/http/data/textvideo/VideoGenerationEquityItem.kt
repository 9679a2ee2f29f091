package com.melvovan.reccloud.http.data.textvideo

/**
 * Holds an immutable limit, used and price triple, unlike the mutable VideoGeneration.
 */
data class VideoGenerationEquityItem(
    val limit: Int,
    val used: Int,
    val price: Int,
)
