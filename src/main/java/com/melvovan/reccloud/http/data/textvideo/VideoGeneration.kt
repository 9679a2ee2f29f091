package com.melvovan.reccloud.http.data.textvideo

/**
 * Holds mutable limit, used and price counts that can be updated in place.
 */
data class VideoGeneration(
    var limit: Int,
    var used: Int,
    var price: Int,
)
