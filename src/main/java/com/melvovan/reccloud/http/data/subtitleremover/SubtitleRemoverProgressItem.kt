/*
 * One task's state and its optional progress, keyed by task_id in the JSON.
 */
package com.melvovan.reccloud.http.data.subtitleremover

import com.google.gson.annotations.SerializedName as FieldName

data class SubtitleRemoverProgressItem(
    @FieldName("task_id")
    val taskId: String,
    val state: Int,
    val progress: Int? = null,
)
