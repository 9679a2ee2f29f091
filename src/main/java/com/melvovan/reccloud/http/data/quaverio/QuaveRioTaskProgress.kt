/*
 * Holds a task's state, progress value and optional message, with the id read from task_id.
 */
package com.melvovan.reccloud.http.data.quaverio

import com.google.gson.annotations.SerializedName as b_2

data class QuaveRioTaskProgress(
    @b_2("task_id")
    val taskId: String = "",
    val state: Int = 0,
    val progress: Double = 0.0,
    val msg: String? = null
)
