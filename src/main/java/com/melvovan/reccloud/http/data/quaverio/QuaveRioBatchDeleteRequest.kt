/*
 * Gson request body naming tasks to delete; ids serialize under "task_ids", type defaults to 0.
 */
package com.melvovan.reccloud.http.data.quaverio

import com.google.gson.annotations.SerializedName as FieldName

data class QuaveRioBatchDeleteRequest(
    @FieldName("task_ids")
    val taskIds: List<String>,
    val type: Int = 0
)
