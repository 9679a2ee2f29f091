/*
 * Mutable record of one resolution option: label, numeric value, price and VIP requirement.
 */
package com.melvovan.reccloud.bean

data class VideoResolution(
    var resolutionStr:String,
    var value:Int,
    var price:Int,
    var needVip:Boolean
)
