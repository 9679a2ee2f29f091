/*
 * Holds one caption segment: its text with integer start and end values.
 */
package com.melvovan.reccloud.http.data.captions

data class Result(
    var end: Int,
    var start: Int,
    var text: String,
)
