/*
 * Holds five required integer prices; the two speaker prices are read-only, the other three
 * mutable.
 */
package com.melvovan.reccloud.http.data.quavenia

data class Prices(
    val single_speaker: Int,
    val multiple_speakers: Int,
    var subtitle : Int,
    var clone: Int,
    var clone_plus: Int,
)
