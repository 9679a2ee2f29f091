/*
 * Progress snapshot for one task; the import alias maps the JSON key task_id onto taskId.
 */
package com.melvovan.reccloud.http.data.captions

import com.google.gson.annotations.SerializedName as FieldName

data class SubtitleProgressInfo(
    @FieldName(value = "task_id")
    var taskId: String = "",
    var progress: Int = 0,
    var state: Int = 0
)
