/*
 * Wraps a mutable list of task progress entries with a total_count that defaults to zero.
 */
package com.melvovan.reccloud.http.data.quavenia

import androidx.annotation.Keep

/**
 * total_count is a separate field here and is not derived from items.size.
 */
@Keep
data class VTTasksProgressResp(
    var total_count: Int = 0,   // 总数
    var items: MutableList<VTTaskProgress>,  // 任务进度列表
)
