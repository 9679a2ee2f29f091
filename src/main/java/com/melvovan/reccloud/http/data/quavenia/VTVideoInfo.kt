/*
 * Carries only a total_count, defaulting to one, and is Serializable.
 */
package com.melvovan.reccloud.http.data.quavenia

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class VTVideoInfo(
    var total_count: Int = 1,  // 总数

) : Serializable
