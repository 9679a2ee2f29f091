/*
 * Gson-mapped reply to a delete call; the task id list defaults to empty.
 */
package com.melvovan.reccloud.http.data.subtitleremover

import com.google.gson.annotations.SerializedName as FieldName

data class SubtitleRemoverDeleteResponse(
    @FieldName("task_ids")
    val taskIds: List<String> = emptyList(),
)
