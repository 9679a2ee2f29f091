/*
 * Describes one task's current step, state code and progress, keyed by task_id.
 */
package com.melvovan.reccloud.http.data.quavenia

import androidx.annotation.Keep

@Keep
data class VTTaskProgress(
    var task_id: String,  // 任务id
    var step: Int,  // 步骤编号
    var state: Int,  // 任务处理状态码
    var progress: Int,  // 任务进度
)
