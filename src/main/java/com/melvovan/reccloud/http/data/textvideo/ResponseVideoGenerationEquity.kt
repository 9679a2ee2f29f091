/*
 * Groups read-only equity data for video generation: one generation item, three limit blocks for
 * storyboard, export and common use, and a price block.
 */
package com.melvovan.reccloud.http.data.textvideo

data class ResponseVideoGenerationEquity(val video_generation: VideoGenerationEquityItem,
                                         val storyboard: VideoGenerationEquityLimit,
                                         val export: VideoGenerationEquityLimit,
                                         val common: VideoGenerationEquityLimit,
                                         val price: VideoGenerationEquityPrice,
                                         val price_v2: VideoGenerationEquityPriceV2? = null
)
