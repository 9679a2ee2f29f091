/*
 * Carries the task id that Gson reads from the task_id JSON key.
 */
package com.melvovan.reccloud.http.data.quaverio

import com.google.gson.annotations.SerializedName as b_2

data class QuaveRioRetryResponse(
    @b_2("task_id")
    val taskId: String = ""
)
