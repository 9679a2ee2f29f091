/*
 * Holds three integer duration limits: general, clone and subtitle_elimination.
 */
package com.melvovan.reccloud.http.data.quavenia

data class VTLimitDuration(
    var general: Int,
    var clone: Int,
    var subtitle_elimination: Int
)
