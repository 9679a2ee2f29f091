/*
 * Holds two image ints, a text label, and a needVip flag that is false unless passed.
 */
package com.melvovan.reccloud.http.data.speechtext

data class ExportType(
    var img: Int,
    var imgSelect: Int,
    var text: String,
    var needVip: Boolean = false
)
