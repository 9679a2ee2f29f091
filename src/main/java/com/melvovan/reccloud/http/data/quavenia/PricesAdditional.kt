/*
 * Holds three required mutable integer prices, none of which has a default value.
 */
package com.melvovan.reccloud.http.data.quavenia

data class PricesAdditional(
    var subtitle_elimination : Int,
    var speaker_identification : Int,
    var subtitle_elimination_advanced : Int,
)
