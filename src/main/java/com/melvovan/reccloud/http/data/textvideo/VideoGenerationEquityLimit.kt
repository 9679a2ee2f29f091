package com.melvovan.reccloud.http.data.textvideo

/**
 * Holds an immutable limit and used pair, without a price.
 */
data class VideoGenerationEquityLimit(
    val limit: Int,
    val used: Int,
)
