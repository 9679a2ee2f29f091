package com.melvovan.reccloud.http.data.speechtext

import com.google.gson.annotations.SerializedName as FieldName

/**
 * Only taskId has no default, so a response missing task_id cannot be built; the other fields fall
 * back to 0 or empty.
 */
data class STTCardTaskDetail(
    @FieldName("task_id")
    var taskId: String,
    var state: Int = 0,
    var progress: Int = 0,
    var url: String = "",
    var portrait_url: String = "",
    // The card type the detail was made for; set locally before opening the editor.
    var cardType: Int = 0,
)
