/*
 * Request body carrying a list of task ids, serialized under the JSON key "task_ids".
 */
package com.melvovan.reccloud.http.data.quaverio

import com.google.gson.annotations.SerializedName as FieldName

data class QuaveRioBatchTaskIdsRequest(
    @FieldName("task_ids")
    val taskIds: List<String>
)
